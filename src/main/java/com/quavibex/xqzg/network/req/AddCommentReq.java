package com.quavibex.xqzg.network.req;

/**
 * Body of comment/add. No screen in the tree builds one yet, so it declares no fields.
 */
public class AddCommentReq extends BaseReq {
}
