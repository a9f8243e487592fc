/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk, with the short names the app calls), which can't
 * be had here. Weibo is not installed: sign-in and share answer the listener's onCancel() on the
 * main thread, never a valid token.
 */
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

/** The answer to a Weibo sign-in or share. */
public interface WeiboAuthListener {

    void onComplete(Bundle values);

    void onWeiboException(WeiboException e);

    void onCancel();
}
