/*
 * Sends app-level requests (startup settings, feedback, region data and two kinds of behaviour
 * report) and routes each reply to SystemCallback listeners by request code. Each public method
 * builds a body on top of getDefaultJsonObject and calls sendPost with a RequestCode and a
 * response class. onRequestSuccess and onRequestFailed later switch on that same code to pick the
 * callback. The behaviour report reads and then advances a counter held by BehaviorTracker, so
 * reports carry increasing "sort" values in the order behavior is called.
 */
package com.quavibex.xqzg.network.engine;

import android.content.Context;
import android.os.Build;

import com.google.gson.JsonObject;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.application.BehaviorTracker;
import com.quavibex.xqzg.network.BaseEngine;
import com.quavibex.xqzg.network.CallbackHelper;
import com.quavibex.xqzg.network.impl.ISystemEngine;
import com.quavibex.xqzg.network.impl.SystemCallback;
import com.quavibex.xqzg.network.req.RequestCode;
import com.quavibex.xqzg.network.resp.BaseResp;
import com.quavibex.xqzg.network.resp.GetInitResp;
import com.quavibex.xqzg.network.resp.GetRegionResp;
import com.quavibex.xqzg.utils.EnvConfig;
import com.quavibex.xqzg.utils.NetworkStatus;

public class SystemEngine extends BaseEngine<SystemCallback> implements ISystemEngine{

    /**
     * Maps an actionId to the label sent as "className" through a chain of equality checks. Ids
     * outside the listed set, such as 0 or 25, fall through and return the empty string. Ids 21
     * and 37 both yield the same label.
     */
    private static String getFromName(int actionId) {
        String className = "";
        if (actionId == -3) {
            className = "H5webview";
        } else if (actionId == -2) {
            className = "专题H5";
        } else if (actionId == -1) {
            className = "应用";
        } else if (actionId == 1) {
            className = "轮播图";
        } else if (actionId == 2) {
            className = "分类";
        } else if (actionId == 3) {
            className = "整点上新";
        } else if (actionId == 4) {
            className = "专题";
        } else if (actionId == 5) {
            className = "大小专题";
        } else if (actionId == 6) {
            className = "精选";
        } else if (actionId == 7) {
            className = "手记";
        } else if (actionId == 8) {
            className = "店铺";
        } else if (actionId == 9) {
            className = "订单详情";
        } else if (actionId == 10) {
            className = "我分享的";
        } else if (actionId == 11) {
            className = "我收藏的";
        } else if (actionId == 12) {
            className = "客户订单";
        } else if (actionId == 13) {
            className = "团队订单";
        } else if (actionId == 14) {
            className = "待付款";
        } else if (actionId == 15) {
            className = "待发货";
        } else if (actionId == 16) {
            className = "待收货";
        } else if (actionId == 17) {
            className = "已完成";
        } else if (actionId == 18) {
            className = "商品详情";
        } else if (actionId == 19) {
            className = "精选小店";
        } else if (actionId == 20) {
            className = "支付购买";
        } else if (actionId == 21) {
            className = "全部订单";
        } else if (actionId == 30) {
            className = "消息";
        } else if (actionId == 31) {
            className = "店铺手记";
        } else if (actionId == 32) {
            className = "单品搜索";
        } else if (actionId == 33) {
            className = "搜索页面";
        } else if (actionId == 34) {
            className = "优惠券";
        } else if (actionId == 35) {
            className = "手记-素材";
        } else if (actionId == 36) {
            className = "通讯录";
        } else if (actionId == 37) {
            className = "全部订单";
        }
        return className;
    }

    @Override
    protected void onRequestSuccess(final int seq, final BaseResp resp) {
        super.onRequestSuccess(seq, resp);
        notifyDataChangedInMainThread(new CallbackHelper.Caller<SystemCallback>() {
            @Override
            public void call(SystemCallback callback) {
                switch (seq) {
                    case RequestCode.CODE_SYSTEM_INIT:
                        // These casts rely on init and regoin sending their codes with
                        // GetInitResp.class and GetRegionResp.class. The other three codes are
                        // forwarded as plain BaseResp.
                        callback.onInitSuccess((GetInitResp)resp);
                        break;
                    case RequestCode.CODE_SYSTEM_SUGGESTION:
                        callback.onSuggestionSuccess(resp);
                        break;
                    case RequestCode.CODE_SYSTEM_REGIONS:
                        callback.onGetRegionSuccess((GetRegionResp)resp);
                        break;
                    case RequestCode.CODE_SYSTEM_BEHAVIOR:
                        callback.onGetBehaviorSuccess(resp);
                        break;
                    case RequestCode.CODE_SYSTEM_BEHAVIOR_SHARE:
                        callback.onGetBehaviorShareSuccess(resp);
                        break;
                }
             }
        });
    }

    @Override
    protected void onRequestFailed(final int seq, final int errCode, final String msg) {
        super.onRequestFailed(seq, errCode, msg);

        notifyDataChangedInMainThread(new CallbackHelper.Caller<SystemCallback>() {
            @Override
            public void call(SystemCallback callback) {
                switch (seq) {
                    case RequestCode.CODE_SYSTEM_INIT:
                        callback.onInitFail(errCode , msg);
                        break;
                    case RequestCode.CODE_SYSTEM_SUGGESTION:
                        callback.onSuggestionFail(errCode , msg);
                        break;
                    case RequestCode.CODE_SYSTEM_REGIONS:
                        callback.onGetRegionFail(errCode , msg);
                        break;
                    case RequestCode.CODE_SYSTEM_BEHAVIOR:
                        callback.onGetBehaviorFail(errCode , msg);
                        break;
                    case RequestCode.CODE_SYSTEM_BEHAVIOR_SHARE:
                        callback.onGetBehaviorShareFail(errCode , msg);
                        break;
                }
            }
        });
    }

    @Override
    public void init(long timestamp , String command) {
        JsonObject json = getDefaultJsonObject();
        json.addProperty("timestamp" , timestamp);
        json.addProperty("command" , command);
        sendPost(RequestCode.CODE_SYSTEM_INIT, "init/setting", json.toString(), GetInitResp.class);
    }

    @Override
    public void suggestion(int memberId, String suggestion , String nickname) {
        JsonObject json = getDefaultJsonObject();
        json.addProperty("memberId" , memberId);
        json.addProperty("suggestion" , suggestion);
        json.addProperty("nickname" , nickname);
        sendPost(RequestCode.CODE_SYSTEM_SUGGESTION, "suggestion/save", json.toString(), GetInitResp.class);
    }

    @Override
    public void regoin(long timestamp) {
        JsonObject json = getDefaultJsonObject();
        json.addProperty("timestamp" , timestamp);
        sendPost(RequestCode.CODE_SYSTEM_REGIONS, "regions/all", json.toString(), GetRegionResp.class);
    }

    @Override
    public void behavior(Context context , int actionId, String businessType, String businessId) {
        JsonObject json = getDefaultJsonObject();
        json.addProperty("actionId" , actionId);
        json.addProperty("className" , getFromName(actionId));
        json.addProperty("businessType" , businessType);
        json.addProperty("businessId" , businessId);
        json.addProperty("source" , "Android");
        json.addProperty("version" , EnvConfig.getVersionName());
        json.addProperty("memberId" , AccountManager.getInstance().getMemberId());
        json.addProperty("systemInfo" , Build.VERSION.RELEASE);
        // Dividing milliseconds by 1000 truncates to whole seconds, so 5,999 ms becomes 5.
        json.addProperty("phoneTime" , System.currentTimeMillis()/1000);
        json.addProperty("networkType" , NetworkStatus.getInstance(context).networkType.toString());
        json.addProperty("wn-guid" , EnvConfig.getAppKey());
        // The current lastReportTime is sent first and only then incremented. If it holds 7, this
        // report carries sort 7 and the next one carries 8.
        json.addProperty("sort" , BehaviorTracker.getInstance().lastReportTime);
        json.addProperty("fxpid" , AccountManager.getInstance().getFxPid());
        BehaviorTracker.getInstance().lastReportTime++;
        sendPost(RequestCode.CODE_SYSTEM_BEHAVIOR, "/behavior/action", json.toString(), BaseResp.class);
    }

    @Override
    public void behaviorShare(String inviteType) {
        JsonObject json = getDefaultJsonObject();
        json.addProperty("source" , "Android");
        json.addProperty("inviteType" , inviteType);
        json.addProperty("wn-guid" , EnvConfig.getAppKey());
        json.addProperty("memberId" , AccountManager.getInstance().getMemberId());
        sendPost(RequestCode.CODE_SYSTEM_BEHAVIOR_SHARE, "/behavior/invite", json.toString(), BaseResp.class);
    }
}
