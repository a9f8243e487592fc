/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk, with the short names the app calls), which can't
 * be had here. Weibo is not installed: sign-in and share answer the listener's onCancel() on the
 * main thread, never a valid token.
 */
package com.sina.weibo.sdk.auth;

import android.content.Context;

/** The app's key, redirect address and scope for a sign-in. */
public class AuthInfo {

    final String appKey;
    final String redirectUrl;
    final String scope;

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
    }
}
