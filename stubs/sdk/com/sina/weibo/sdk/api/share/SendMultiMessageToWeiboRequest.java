/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk, with the short names the app calls), which can't
 * be had here. Weibo is not installed: sign-in and share answer the listener's onCancel() on the
 * main thread, never a valid token.
 */
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

/** A share request: a the transaction, c the message. */
public class SendMultiMessageToWeiboRequest {

    public String a;
    public WeiboMultiMessage c;
}
