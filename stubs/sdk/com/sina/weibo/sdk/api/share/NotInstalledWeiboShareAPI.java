/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk, with the short names the app calls), which can't
 * be had here. Weibo is not installed: sign-in and share answer the listener's onCancel() on the
 * main thread, never a valid token.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.CancelAnswer;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

/** Weibo as it is here: not installed, so no share page opens and every share is cancelled. */
class NotInstalledWeiboShareAPI implements IWeiboShareAPI {

    private final Handler main = new Handler(Looper.getMainLooper());

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request, AuthInfo authInfo,
            String token, WeiboAuthListener listener) {
        if (listener != null) {
            main.post(new CancelAnswer(listener));
        }
        return false;
    }
}
