/*
 * Fetches a member's order totals, customer orders, team orders and subordinate list as JSON POST
 * bodies and routes each reply to a ManagerOrderCallback by RequestCode constant. Because these
 * constants are case labels, they must be compile-time constants and distinct from each other, or
 * the switches will not compile. The totals call puts memberId and isAgent at the top level of the
 * body. The three paged calls wrap those two fields in an extraParam object next to pageNo and
 * pageSize.
 */
package com.quavibex.xqzg.network.engine;

import com.google.gson.JsonObject;
import com.quavibex.xqzg.network.BaseEngine;
import com.quavibex.xqzg.network.CallbackHelper;
import com.quavibex.xqzg.network.impl.IManagerOrderEngine;
import com.quavibex.xqzg.network.impl.ManagerOrderCallback;
import com.quavibex.xqzg.network.req.RequestCode;
import com.quavibex.xqzg.network.resp.BaseResp;
import com.quavibex.xqzg.network.resp.GetSuperInfoResp;
import com.quavibex.xqzg.network.resp.GetSuperOrderResp;
import com.quavibex.xqzg.network.resp.GetSuperUnderlineResp;

/**
 *  订单管理Engine
 */

public class ManagerOrderEngine extends BaseEngine<ManagerOrderCallback> implements IManagerOrderEngine {
    @Override
    public void getManagerOrderTotal(int memberId, int isAgent) {
        JsonObject root = getDefaultJsonObject();
        root.addProperty("memberId", memberId);
        root.addProperty("isAgent", isAgent);
        // memberId and isAgent sit at the top level here, unlike the three paged calls below.
        sendPost(RequestCode.CODE_MANAGER_ORDERINFO, "member/relation/orders/total/info", root.toString(), GetSuperInfoResp.class);
    }

    @Override
    public void getManagerOrder(int memberId, int type, int pageNo) {
        // The member filter is nested: memberId 7, type 1 and pageNo 2 give extraParam
        // {memberId:7, isAgent:1} plus top-level pageNo 2 and pageSize 20, added after the fields
        // from getDefaultJsonObject.
        JsonObject extraParam = new JsonObject();
        extraParam.addProperty("memberId", memberId);
        // The type argument is sent under isAgent.
        extraParam.addProperty("isAgent", type);
        JsonObject root = getDefaultJsonObject();
        root.add("extraParam", extraParam);
        root.addProperty("pageNo", pageNo);
        root.addProperty("pageSize", 20);
        sendPost(RequestCode.CODE_MANAGER_ORDER, "member/relation/orders/customer", root.toString(), GetSuperOrderResp.class);
    }

    @Override
    public void getManagerTeamOrder(int memberId, int type, int pageNo) {
        JsonObject extraParam = new JsonObject();
        extraParam.addProperty("memberId", memberId);
        extraParam.addProperty("isAgent", type);
        JsonObject root = getDefaultJsonObject();
        root.add("extraParam", extraParam);
        root.addProperty("pageNo", pageNo);
        root.addProperty("pageSize", 20);
        // The body has the same shape as getManagerOrder's, and both replies parse as
        // GetSuperOrderResp, so only the code decides which callback receives it.
        sendPost(RequestCode.CODE_MANAGER_TEAMORDER, "member/relation/orders/team", root.toString(), GetSuperOrderResp.class);
    }

    @Override
    public void getManagerTeam(int memberId, int type, int pageNo) {
        JsonObject extraParam = new JsonObject();
        extraParam.addProperty("memberId", memberId);
        extraParam.addProperty("isAgent", type);
        JsonObject root = getDefaultJsonObject();
        root.add("extraParam", extraParam);
        root.addProperty("pageNo", pageNo);
        root.addProperty("pageSize", 20);
        // The subordinate list uses the same nested body, but its reply is parsed as
        // GetSuperUnderlineResp.
        sendPost(RequestCode.CODE_MANAGER_TEAM, "member/relation/subordinates", root.toString(), GetSuperUnderlineResp.class);
    }

    @Override
    protected void onRequestSuccess(final int seq, final BaseResp resp) {
        // The base class handles the reply first, and dispatch to the callback follows.
        super.onRequestSuccess(seq, resp);
        notifyDataChangedInMainThread(new CallbackHelper.Caller<ManagerOrderCallback>() {
            @Override
            public void call(ManagerOrderCallback callback) {
                // With no default, a code not listed here reaches no callback.
                switch (seq) {
                    case RequestCode.CODE_MANAGER_ORDERINFO:
                        callback.getManagerOrderTotalSuccess((GetSuperInfoResp) resp);
                        break;
                    case RequestCode.CODE_MANAGER_ORDER:
                        callback.getManagerOrderSuccess((GetSuperOrderResp) resp);
                        break;
                    case RequestCode.CODE_MANAGER_TEAMORDER:
                        // This is the same cast as CODE_MANAGER_ORDER, and it holds because both
                        // requests pass GetSuperOrderResp.
                        callback.getManagerTeamOrderSuccess((GetSuperOrderResp) resp);
                        break;
                    case RequestCode.CODE_MANAGER_TEAM:
                        callback.getManagerTeamSuccess((GetSuperUnderlineResp) resp);
                        break;

                }
            }
        });
    }

    @Override
    protected void onRequestFailed(final int seq, final int errCode, final String msg) {
        // Failures use the same four codes, and each code is forwarded with its error code and
        // message to its matching Fail method.
        super.onRequestFailed(seq, errCode, msg);
        notifyDataChangedInMainThread(new CallbackHelper.Caller<ManagerOrderCallback>() {
            @Override
            public void call(ManagerOrderCallback callback) {
                switch (seq) {
                    case RequestCode.CODE_MANAGER_ORDERINFO:
                        callback.getManagerOrderTotalFail(errCode, msg);
                        break;
                    case RequestCode.CODE_MANAGER_ORDER:
                        callback.getManagerOrderFail(errCode, msg);
                        break;
                    case RequestCode.CODE_MANAGER_TEAMORDER:
                        callback.getManagerTeamOrderFail(errCode, msg);
                        break;
                    case RequestCode.CODE_MANAGER_TEAM:
                        callback.getManagerTeamFail(errCode, msg);
                        break;
                }
            }
        });

    }
}
