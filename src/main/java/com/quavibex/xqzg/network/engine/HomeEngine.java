/*
 * Requests home-screen data as JSON POST bodies and routes each reply to a HomeCallback by request
 * number. Each method starts from getDefaultJsonObject, adds member or paging fields where needed,
 * and calls sendPost with a number, a path and a response class. onRequestSuccess and
 * onRequestFailed switch on the numbers 32 to 37, and for most of them they cast to the class
 * given to sendPost. Neither switch has a default, so any other number reaches no callback method.
 */
package com.quavibex.xqzg.network.engine;

import com.google.gson.JsonObject;
import com.quavibex.xqzg.model.HomeSpecialtopicResp;
import com.quavibex.xqzg.network.BaseEngine;
import com.quavibex.xqzg.network.CallbackHelper;
import com.quavibex.xqzg.network.impl.HomeCallback;
import com.quavibex.xqzg.network.impl.IHomeEngine;
import com.quavibex.xqzg.network.resp.BaseResp;
import com.quavibex.xqzg.network.resp.GetBannerResp;
import com.quavibex.xqzg.network.resp.GetChosenResp;
import com.quavibex.xqzg.network.resp.GetHotSaleResp;
import com.quavibex.xqzg.network.resp.GetStarFarmerResp;

public class HomeEngine extends BaseEngine<HomeCallback> implements IHomeEngine {

    @Override
    public void getHomeBanner() {
        JsonObject root = getDefaultJsonObject();
        // No fields beyond the defaults are needed, and reply 36 is cast to GetBannerResp.
        sendPost(36, "home/banner", root.toString(), GetBannerResp.class);
    }

    @Override
    public void getHomeChooseGoods(int memberId, int pageNo) {
        JsonObject root = getDefaultJsonObject();
        root.addProperty("memberId", memberId);
        root.addProperty("pageNo", pageNo);
        // The page size is fixed at 20, and pageNo is forwarded unchanged.
        root.addProperty("pageSize", 20);
        sendPost(32, "home/category/goods", root.toString(), GetChosenResp.class);
    }

    @Override
    public void getHomeSeasonGoods(int memberId, int pageNo) {
        JsonObject root = getDefaultJsonObject();
        root.addProperty("memberId", memberId);
        root.addProperty("pageNo", pageNo);
        root.addProperty("pageSize", 20);
        // The season goods reply is parsed only as BaseResp, and the success switch passes it on
        // without a cast.
        sendPost(33, "home/sgoods", root.toString(), BaseResp.class);
    }

    @Override
    public void getSaleTypeGoods(int memberId, int pageNo, String wnSaleType) {
        JsonObject root = getDefaultJsonObject();
        root.addProperty("memberId", memberId);
        root.addProperty("pageNo", pageNo);
        root.addProperty("pageSize", 20);
        // wnSaleType is sent as given; whatever its value, reply 34 goes to the hot-sale
        // callbacks.
        root.addProperty("wnSaleType", wnSaleType);
        sendPost(34, "goods/menu/goodslist", root.toString(), GetHotSaleResp.class);
    }

    @Override
    public void getHomeStarFarmer(int pageNo) {
        JsonObject root = getDefaultJsonObject();
        // Only paging fields are sent here, with no memberId.
        root.addProperty("pageNo", pageNo);
        root.addProperty("pageSize", 20);
        sendPost(35, "home/starfarmer", root.toString(), GetStarFarmerResp.class);
    }

    @Override
    public void getHomeSpecialtopic() {
        JsonObject root = getDefaultJsonObject();
        sendPost(37, "home/specialtopic", root.toString(), HomeSpecialtopicResp.class);
    }

    @Override
    protected void onRequestSuccess(final int seq, final BaseResp resp) {
        // The base class handles the reply before the callback sees it.
        super.onRequestSuccess(seq, resp);
        notifyDataChangedInMainThread(new CallbackHelper.Caller<HomeCallback>() {
            @Override
            public void call(HomeCallback callback) {
                // Cases match by value, so the order 36, 32, 33 does not matter, and each cast
                // must agree with the class sent with that number.
                switch (seq) {
                    case 36:
                        callback.onGetHomeBannerSuccess((GetBannerResp) resp);
                        break;
                    case 32:
                        callback.onGetHomeMchosenSuccess((GetChosenResp) resp);
                        break;
                    case 33:
                        callback.onGetHomeSeasonGoodsSuccess(resp);
                        break;
                    case 34:
                        callback.onGetHomeHotSaleSuccess((GetHotSaleResp) resp);
                        break;
                    case 35:
                        callback.onGetHomeStarFarmerSuccess((GetStarFarmerResp) resp);
                        break;
                    case 37:
                        callback.onGetHomeSpecialtopicSuccess((HomeSpecialtopicResp) resp);
                        break;

                }
            }
        });
    }

    @Override
    protected void onRequestFailed(final int seq, final int errCode, final String msg) {
        // Failures reuse the same numbers, and each number maps to its own Fail method.
        super.onRequestFailed(seq, errCode, msg);
        notifyDataChangedInMainThread(new CallbackHelper.Caller<HomeCallback>() {
            @Override
            public void call(HomeCallback callback) {
                // Without a default, an unlisted number silently produces no callback.
                switch (seq) {
                    case 36:
                        callback.onGetHomeBannerFail(errCode, msg);
                        break;
                    case 32:
                        callback.onGetHomeMchosenFail(errCode, msg);
                        break;
                    case 33:
                        callback.onGetHomeSeasonGoodsFail(errCode, msg);
                        break;
                    case 34:
                        callback.onGetHomeHotSaleFail(errCode, msg);
                        break;
                    case 35:
                        callback.onGetHomeStarFarmerFail(errCode, msg);
                        break;
                    case 37:
                        callback.onGetHomeSpecialtopicFail(errCode, msg);
                        break;
                }
            }
        });
    }
}
