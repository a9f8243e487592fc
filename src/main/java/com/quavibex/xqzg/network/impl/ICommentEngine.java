/*
 * Declares comment requests: a paged list for one goods id, and adding a comment.
 */
package com.quavibex.xqzg.network.impl;

import com.quavibex.xqzg.network.req.AddCommentReq;

public interface ICommentEngine {

	void getCommentList(int goodId,int page);
	
	void addComment(AddCommentReq req);
}
