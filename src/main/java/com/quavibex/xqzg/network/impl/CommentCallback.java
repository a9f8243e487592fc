/*
 * Receives outcomes of comment requests: fetching a goods comment list and adding a comment. Each
 * has a success method taking the parsed response and a fail method taking an error code and
 * message.
 */
package com.quavibex.xqzg.network.impl;

import com.quavibex.xqzg.network.resp.BaseResp;
import com.quavibex.xqzg.network.resp.GetCommentListResp;

public interface CommentCallback extends ActionCallback {

	/**获取商品评论*/
	void onGetCommentListSuccess(GetCommentListResp resp);
	
	void onGetCommentListFail(int errorCode, String msg);
	
	/**添加商品评论*/
	void onAddCommentSuccess(BaseResp resp);
	
	void onAddCommentFail(int errorCode, String msg);
	
	
	/**
	 * Every body is empty, so a subclass overrides only the callbacks it needs.
	 */
	public static class Stub implements CommentCallback {

		/**获取商品评论*/
		@Override
		public void onGetCommentListSuccess(GetCommentListResp resp) {
		}

		@Override
		public void onGetCommentListFail(int errorCode, String msg) {
		}
		
		/**添加商品评论*/
		@Override
		public void onAddCommentSuccess(BaseResp resp) {
		}

		@Override
		public void onAddCommentFail(int errorCode, String msg) {
		}
		
	}
}
