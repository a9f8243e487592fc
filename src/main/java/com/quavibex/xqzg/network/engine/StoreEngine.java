/*
 * Sends the store and notes requests as JSON POST bodies and routes each reply back to
 * StoreCallback listeners. Every request method calls sendPost with a RequestCode and a response
 * class. When BaseEngine reports the outcome with that same code as seq, onRequestSuccess or
 * onRequestFailed switches on it to pick the matching callback method. The paged list requests
 * share one shape: the defaults from getDefaultJsonObject, a nested "param" object holding the
 * filter id, and a top-level pageNo with a fixed pageSize of 20.
 */
package com.quavibex.xqzg.network.engine;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quavibex.xqzg.model.AddNotesReq;
import com.quavibex.xqzg.model.RecordBeanResp;
import com.quavibex.xqzg.network.BaseEngine;
import com.quavibex.xqzg.network.CallbackHelper;
import com.quavibex.xqzg.network.impl.IStoreEngine;
import com.quavibex.xqzg.network.impl.StoreCallback;
import com.quavibex.xqzg.network.req.RequestCode;
import com.quavibex.xqzg.network.resp.BaseResp;
import com.quavibex.xqzg.network.resp.GetStoreDetailResp;
import com.quavibex.xqzg.network.resp.StoreNotesResp;

public class StoreEngine extends BaseEngine<StoreCallback> implements IStoreEngine{

    @Override
    protected void onRequestSuccess(final int seq, final BaseResp resp) {
        super.onRequestSuccess(seq, resp);
        notifyDataChangedInMainThread(new CallbackHelper.Caller<StoreCallback>() {
            @Override
            public void call(StoreCallback callback) {
                switch (seq) {
                    case RequestCode.CODE_STORE_DETAIL:
                        // This downcast holds only because getStoreDetail sends CODE_STORE_DETAIL
                        // with GetStoreDetailResp.class. Changing one without the other turns this
                        // line into a ClassCastException.
                        callback.onGetStoreDetailSuccess((GetStoreDetailResp)resp);
                        break;
                    case RequestCode.CODE_NOTES_ALL:
                        callback.onGetNotesAllSuccess((RecordBeanResp)resp);
                        break;
                    case RequestCode.CODE_NOTES_STORE:
                        callback.onGetNotesStoreSuccess((StoreNotesResp)resp);
                        break;
                    case RequestCode.CODE_NOTES_GOODS:
                        callback.onGetNotesGoodsSuccess((RecordBeanResp)resp);
                        break;
                    case RequestCode.CODE_NOTES_SHARE:
                        // Share, add and delete replies are requested as plain BaseResp, so they
                        // are forwarded without a cast.
                        callback.onGetNotesShareSuccess(resp);
                        break;
                    case RequestCode.CODE_NOTES_ADD:
                        callback.onAddNotesSuccess(resp);
                        break;
                    case RequestCode.CODE_NOTES_DEL:
                        callback.onDelNotesSuccess(resp);
                        break;
                }
            }
        });
    }

    @Override
    protected void onRequestFailed(final int seq, final int errCode, final String msg) {
        super.onRequestFailed(seq, errCode, msg);
        notifyDataChangedInMainThread(new CallbackHelper.Caller<StoreCallback>() {
            @Override
            public void call(StoreCallback callback) {
                switch (seq) {
                    case RequestCode.CODE_STORE_DETAIL:
                        callback.onGetStoreDetailFail(errCode , msg);
                        break;
                    case RequestCode.CODE_NOTES_ALL:
                        callback.onGetNotesAllFail(errCode , msg);
                        break;
                    case RequestCode.CODE_NOTES_STORE:
                        callback.onGetNotesStoreFail(errCode , msg);
                        break;
                    case RequestCode.CODE_NOTES_GOODS:
                        callback.onGetNotesGoodsFail(errCode , msg);
                        break;
                    case RequestCode.CODE_NOTES_SHARE:
                        callback.onGetNotesShareFail(errCode , msg);
                        break;
                    case RequestCode.CODE_NOTES_ADD:
                        callback.onAddNotesFail(errCode , msg);
                        break;
                    case RequestCode.CODE_NOTES_DEL:
                        callback.onDelNotesFail(errCode , msg);
                        break;
                }
            }
        });
    }

    @Override
    public void getStoreDetail(int storeId , int memberId , int pageNo) {
        // 构造param
        JsonObject param = new JsonObject();
        param.addProperty("storeId" , storeId);
        // 构造extraParam
        JsonObject extraParam = new JsonObject();
        extraParam.addProperty("memberId" , memberId);
        // 构造默认请求
        JsonObject json = getDefaultJsonObject();
        json.add("extraParam" , extraParam);
        json.add("param" , param);
        json.addProperty("pageNo" , pageNo);
        json.addProperty("pageSize" , 20);
        sendPost(RequestCode.CODE_STORE_DETAIL, "store/detail", json.toString(), GetStoreDetailResp.class);
    }

    @Override
    public void getNotesAll(int pageNo) {
        JsonObject json = getDefaultJsonObject();
        json.addProperty("pageNo" , pageNo);
        json.addProperty("pageSize" , 20);
        sendPost(RequestCode.CODE_NOTES_ALL, "store/notes/all/list", json.toString(), RecordBeanResp.class);
    }

    @Override
    public void getNotesStore(int storeId , int pageNo) {
        // 构造param
        JsonObject param = new JsonObject();
        param.addProperty("storeId" , storeId);
        // 构造整体请求
        JsonObject json = getDefaultJsonObject();
        json.add("param" , param);
        json.addProperty("pageNo" , pageNo);
        json.addProperty("pageSize" , 20);
        sendPost(RequestCode.CODE_NOTES_STORE, "store/notes/store/list", json.toString(), StoreNotesResp.class);
    }

    @Override
    public void getNotesGoods(int relatedGoodsId , int pageNo) {
        // 构造param
        JsonObject param = new JsonObject();
        param.addProperty("relatedGoodsId" , relatedGoodsId);
        // 构造整体请求
        JsonObject json = getDefaultJsonObject();
        json.add("param" , param);
        json.addProperty("pageNo" , pageNo);
        json.addProperty("pageSize" , 20);
        sendPost(RequestCode.CODE_NOTES_GOODS, "store/notes/goods/list", json.toString(), RecordBeanResp.class);
    }

    @Override
    public void getNotesShare(int storeNotesId , int memberId) {
        // 构造整体请求
        JsonObject json = getDefaultJsonObject();
        json.addProperty("storeNotesId" , storeNotesId);
        json.addProperty("memberId" , memberId);
        sendPost(RequestCode.CODE_NOTES_SHARE, "store/notes/share", json.toString(), BaseResp.class);
    }

    @Override
    public void addNotes(AddNotesReq req) {
        sendPost(RequestCode.CODE_NOTES_ADD, "store/notes/add", new Gson().toJson(req), BaseResp.class);
    }

    @Override
    public void delNotes(int storeNotesId , int memberId) {
        // 构造整体请求
        JsonObject json = getDefaultJsonObject();
        json.addProperty("storeNotesId" , storeNotesId);
        json.addProperty("memberId" , memberId);
        sendPost(RequestCode.CODE_NOTES_DEL, "store/notes/del", json.toString(), BaseResp.class);
    }

}
