/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk, with the short names the app calls), which can't
 * be had here. Weibo is not installed: sign-in and share answer the listener's onCancel() on the
 * main thread, never a valid token.
 */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.CancelAnswer;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

/** Sign-in with Weibo. a(listener) signs in; a(int,int,Intent) takes the sign-in page's result. */
public class SsoHandler {

    private final Handler main = new Handler(Looper.getMainLooper());

    public SsoHandler(Activity activity, AuthInfo authInfo) {
    }

    /** Weibo is not installed, so no sign-in page opens: the user has cancelled. */
    public void a(WeiboAuthListener listener) {
        if (listener != null) {
            main.post(new CancelAnswer(listener));
        }
    }

    /** No sign-in page was started, so no result is Weibo's. */
    public void a(int requestCode, int resultCode, Intent data) {
    }
}
