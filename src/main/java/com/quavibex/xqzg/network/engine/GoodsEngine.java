/*
 * Sends goods, sharing, short-link and search requests as JSON POST bodies and routes each reply
 * to a GoodsCallback by request number. Each request method builds a body and calls sendPost with
 * a fixed number, a path and a response class. onRequestSuccess and onRequestFailed then switch on
 * that same number to choose the callback method, so the number is what ties a request to its
 * handler. The response class given to sendPost has to match the cast made for that number in the
 * success switch. A number the switches do not list reaches no callback method.
 */
package com.quavibex.xqzg.network.engine;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quavibex.xqzg.model.HotWordSearchBaseResp;
import com.quavibex.xqzg.model.SearchResultBaseResp;
import com.quavibex.xqzg.network.BaseEngine;
import com.quavibex.xqzg.network.CallbackHelper;
import com.quavibex.xqzg.network.impl.GoodsCallback;
import com.quavibex.xqzg.network.impl.IGoodsEngine;
import com.quavibex.xqzg.network.req.AddGoodReq;
import com.quavibex.xqzg.network.resp.BaseResp;
import com.quavibex.xqzg.network.resp.GetGoodsDetailResp;
import com.quavibex.xqzg.network.resp.GetGoodsListResp;
import com.quavibex.xqzg.network.resp.GetProfitResp;
import com.quavibex.xqzg.network.resp.GetShortUrl;

/**
 * The type argument fixes the callback type, so every Caller built below receives a GoodsCallback.
 */
public class GoodsEngine extends BaseEngine<GoodsCallback> implements IGoodsEngine {

    @Override
    public void addGoods(AddGoodReq goodInfo) {
        // Unlike every other request in this class, the body is the whole AddGoodReq serialized by
        // Gson instead of the object from getDefaultJsonObject, so none of the default fields are
        // sent; with default settings Gson also leaves out fields that are null.
        String reqBody = new Gson().toJson(goodInfo);
        sendPost(48, "goods/add", reqBody, BaseResp.class);
    }

    @Override
    public void getGoodsDetail(int uid, int goodId, boolean isPreview) {
        JsonObject root = getDefaultJsonObject();
        root.addProperty("goodsId", goodId);
        root.addProperty("memberId", uid);
        // previewTemp is added only for previews; a normal detail request leaves the key out
        // entirely instead of sending 0.
        if (isPreview) {
            root.addProperty("previewTemp", 1);
        }
        // The success switch casts reply 49 to GetGoodsDetailResp, which relies on this class
        // being the one passed here.
        sendPost(49, "goods/detail", root.toString(), GetGoodsDetailResp.class);
    }

    @Override
    public void getGoodList(int uid, int type, int pageNo) {
        JsonObject root = getDefaultJsonObject();
        // The type argument is sent under the key storeId, and no separate type field is sent.
        root.addProperty("storeId", type);
        root.addProperty("memberId", uid);
        root.addProperty("pageNo", pageNo);
        // The page size is fixed at 20, and pageNo is passed through unchanged, so page numbering
        // follows whatever the caller uses.
        root.addProperty("pageSize", 20);
        sendPost(50, "goods/sglist", root.toString(), BaseResp.class);
    }

    @Override
    public void setGoodShelf(int uid, int goodId) {
        JsonObject root = getDefaultJsonObject();
        root.addProperty("goodsId", goodId);
        root.addProperty("memberId", uid);
        sendPost(51, "goods/shelf", root.toString(), BaseResp.class);
    }

    @Override
    public void setGoodDisable(int uid, int goodId) {
        JsonObject root = getDefaultJsonObject();
        root.addProperty("goodsId", goodId);
        root.addProperty("memberId", uid);
        // The body is identical to setGoodShelf's; only the path and number 52 separate the two,
        // and 52 is dispatched to the disable callbacks.
        sendPost(52, "goods/disable", root.toString(), BaseResp.class);
    }

    @Override
    public void getGoodStore(int goodId) {
        JsonObject root = getDefaultJsonObject();
        // This endpoint takes the snake_case key goods_id, while detail, shelf and disable use
        // goodsId.
        root.addProperty("goods_id", goodId);
        sendPost(56, "goods/getstore", root.toString(), BaseResp.class);
    }

    @Override
    public void getGoodByCategory(int cateGoryId, int pageNo) {
        JsonObject root = getDefaultJsonObject();
        root.addProperty("catId", cateGoryId);
        root.addProperty("pageNo", pageNo);
        root.addProperty("pageSize", 20);
        // Reply 53 is cast to GetGoodsListResp in the success switch; a different class here would
        // fail at that cast.
        sendPost(53, "goods/search", root.toString(), GetGoodsListResp.class);
    }

    @Override
    public void getAllProduct(int spuId) {
        JsonObject root = getDefaultJsonObject();
        // The spuId argument is sent under the key store_id.
        root.addProperty("store_id", spuId);
        sendPost(54, "goods/product", root.toString(), BaseResp.class);
    }

    @Override
    public void getGoodGallery(int goodId) {
        JsonObject root = getDefaultJsonObject();
        // This is snake_case goods_id again, as in getGoodStore.
        root.addProperty("goods_id", goodId);
        sendPost(55, "goods/gallery", root.toString(), BaseResp.class);
    }

    @Override
    public void getGoodProfit(int uid, int goodId) {
        JsonObject root = getDefaultJsonObject();
        root.addProperty("memberId", uid);
        // The goodId argument is sent under productId for this endpoint.
        root.addProperty("productId", goodId);
        sendPost(57, "goods/profit", root.toString(), GetProfitResp.class);

    }

    @Override
    public void shareGoods(int userId, int goodId, String goodName, String shareChannelId, String shareTypeName, String shareUrl) {
        JsonObject root = getDefaultJsonObject();
        root.addProperty("memberId", userId);
        root.addProperty("goodsId", goodId);
        root.addProperty("goodsName", goodName);
        root.addProperty("shareChannelId", shareChannelId);
        root.addProperty("shareTypeName", shareTypeName);
        root.addProperty("shareUrl", shareUrl);
        // All six values go in as given; the string arguments are not checked or trimmed.
        sendPost(304, "goods/share", root.toString(), BaseResp.class);
    }

    @Override
    public void shartUrl(String longUrl) {
        JsonObject root = getDefaultJsonObject();
        root.addProperty("url", longUrl);
        // generate is the only path in this class outside the goods/, search/ and hotword/ groups,
        // and its reply is parsed as GetShortUrl for onShortUrlSuccess.
        sendPost(305, "generate", root.toString(), GetShortUrl.class);
    }

    @Override
    public void getSearchGoods(String searchGoodsName, int pageNo) {
        JsonObject root = getDefaultJsonObject();
        root.addProperty("keyword", searchGoodsName);
        root.addProperty("pageNo", pageNo);
        root.addProperty("pageSize", 20);
        // The keyword is sent as given, with the same fixed page size of 20 as the other paged
        // calls.
        sendPost(306, "search/goods/query", root.toString(), SearchResultBaseResp.class);
    }

    @Override
    public void getHotWordSearch() {
        JsonObject root = getDefaultJsonObject();
        // Only the default object is sent, because the hot-word list takes no query fields.
        sendPost(307, "hotword/view", root.toString(), HotWordSearchBaseResp.class);
    }

    @Override
    protected void onRequestSuccess(final int seq, final BaseResp resp) {
        // The base class handles the reply first, and the callbacks are notified afterwards.
        super.onRequestSuccess(seq, resp);
        // seq and resp are final so that the anonymous Caller can capture them, and
        // notifyDataChangedInMainThread supplies the GoodsCallback passed to call.
        notifyDataChangedInMainThread(new CallbackHelper.Caller<GoodsCallback>() {
            @Override
            public void call(GoodsCallback callback) {
                switch (seq) {
                    case 48:
                        callback.onAddGoodSuccess(resp);
                        break;
                    case 49:
                        callback.onGetGoodsDetailSuccess((GetGoodsDetailResp) resp);
                        break;
                    case 50:
                        callback.onGetGoodListSuccess(resp);
                        break;
                    case 51:
                        callback.onSetGoodShelfSuccess(resp);
                        break;
                    case 52:
                        callback.onSetGoodDisableSuccess(resp);
                        break;
                    // Cases match by value, so 56 listed before 53 changes nothing.
                    case 56:
                        callback.onGetGoodStoreSuccess(resp);
                        break;
                    case 53:
                        callback.onGetGoodByCategorySuccess((GetGoodsListResp) resp);
                        break;
                    case 54:
                        callback.onGetAllProductSuccess(resp);
                        break;
                    case 55:
                        callback.onGetGallerySuccess(resp);
                        break;
                    case 57:
                        callback.onGetProfitSuccess((GetProfitResp) resp);
                        break;
                    case 304:
                        callback.onShareGoodsSuccess(resp);
                        break;
                    case 305:
                        callback.onShortUrlSuccess((GetShortUrl) resp);
                        break;
                    case 306:
                        callback.onGetSearchGoodsSuccess((SearchResultBaseResp) resp);
                        break;
                    case 307:
                        callback.onGetHotSearchSuccess((HotWordSearchBaseResp) resp);

                    // A number with no case lands here, and no callback method runs.
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void onRequestFailed(final int seq, final int errCode, final String msg) {
        // Failures use the same numbering, so each request's error code and message go to its own
        // Fail method, and unknown numbers are dropped.
        super.onRequestFailed(seq, errCode, msg);
        notifyDataChangedInMainThread(new CallbackHelper.Caller<GoodsCallback>() {
            @Override
            public void call(GoodsCallback callback) {
                switch (seq) {
                    case 48:
                        callback.onAddGoodFail(errCode, msg);
                        break;
                    case 49:
                        callback.onGetGoodsDetailFail(errCode, msg);
                        break;
                    case 50:
                        callback.onGetGoodListFail(errCode, msg);
                        break;
                    case 51:
                        callback.onSetGoodShelfFail(errCode, msg);
                        break;
                    case 52:
                        callback.onSetGoodDisableFail(errCode, msg);
                        break;
                    case 56:
                        callback.onGetGoodStoreFail(errCode, msg);
                        break;
                    case 53:
                        callback.onGetGoodByCategoryFail(errCode, msg);
                        break;
                    case 54:
                        callback.onGetAllProductFail(errCode, msg);
                        break;
                    case 55:
                        callback.onGetGalleryFail(errCode, msg);
                        break;
                    case 57:
                        callback.onGetProfitFail(errCode, msg);
                        break;
                    case 304:
                        callback.onShareGoodsFail(errCode, msg);
                        break;
                    case 305:
                        callback.onShortUrlFail(errCode, msg);
                        break;
                    case 306:
                        callback.onGetSearchGoodsFail(errCode, msg);
                        break;
                    case 307:
                        callback.onGetHotSearchFail(errCode, msg);
                    default:
                        break;
                }
            }
        });
    }

}
