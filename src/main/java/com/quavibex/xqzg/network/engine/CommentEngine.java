/*
 * Builds and posts the two comment requests, fetching a page of comments and adding one, through
 * the inherited sendPost, tagging each with a request code as its seq. When the base engine
 * reports success or failure for a seq, the matching CommentCallback method is called for each
 * registered callback via notifyDataChangedInMainThread.
 */
package com.quavibex.xqzg.network.engine;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quavibex.xqzg.network.BaseEngine;
import com.quavibex.xqzg.network.CallbackHelper;
import com.quavibex.xqzg.network.impl.CommentCallback;
import com.quavibex.xqzg.network.impl.ICommentEngine;
import com.quavibex.xqzg.network.req.AddCommentReq;
import com.quavibex.xqzg.network.req.RequestCode;
import com.quavibex.xqzg.network.resp.BaseResp;
import com.quavibex.xqzg.network.resp.GetCommentListResp;

public class CommentEngine extends BaseEngine<CommentCallback> implements ICommentEngine {

    @Override
    public void getCommentList(int goodsId, int pageNo) {
        // This seq is the code handed back to onRequestSuccess and onRequestFailed, where it picks
        // which callback method runs.
        final int seq = RequestCode.CODE_COMMENT_LIST;
        JsonObject jsonObject = getDefaultJsonObject();
        jsonObject.addProperty("goodsId", goodsId);
        jsonObject.addProperty("pageNo", pageNo);
        // Page size is fixed at 20 and commentType at 1, so callers only choose the goods and page
        // number.
        jsonObject.addProperty("pageSize", 20);
        jsonObject.addProperty("commentType", 1);
        sendPost(seq, "comment/list", jsonObject.toString(), GetCommentListResp.class);
    }

    @Override
    public void addComment(AddCommentReq req) {
        final int seq = RequestCode.CODE_COMMENT_ADD;
        // The whole request object is serialized by Gson and sent as the body, with no default
        // fields added.
        sendPost(seq, "comment/add", new Gson().toJson(req), BaseResp.class);
    }

    @Override
    protected void onRequestSuccess(final int seq, final BaseResp resp) {
        // The base handling runs before any callback is notified.
        super.onRequestSuccess(seq, resp);
        notifyDataChangedInMainThread(new CallbackHelper.Caller<CommentCallback>() {
            @Override
            public void call(CommentCallback callback) {
                // Any seq other than the two comment codes matches no case, so no callback method
                // is called.
                switch (seq) {
                    case RequestCode.CODE_COMMENT_LIST:
                        // The cast relies on this seq having been sent with GetCommentListResp as
                        // its response class.
                        callback.onGetCommentListSuccess((GetCommentListResp) resp);
                        break;
                    case RequestCode.CODE_COMMENT_ADD:
                        callback.onAddCommentSuccess(resp);
                        break;
                }
            }
        });
    }

    @Override
    protected void onRequestFailed(final int seq, final int errCode, final String msg) {
        super.onRequestFailed(seq, errCode, msg);
        notifyDataChangedInMainThread(new CallbackHelper.Caller<CommentCallback>() {
            @Override
            public void call(CommentCallback callback) {
                switch (seq) {
                    case RequestCode.CODE_COMMENT_LIST:
                        callback.onGetCommentListFail(errCode, msg);
                        break;
                    case RequestCode.CODE_COMMENT_ADD:
                        callback.onAddCommentFail(errCode, msg);
                        break;
                }
            }
        });
    }
}
