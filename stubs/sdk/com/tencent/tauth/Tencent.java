/*
 * Stand-in for the QQ SDK (com.tencent.tauth / com.tencent.connect), which can't be had here. QQ is
 * not installed: sign-in and share answer the listener's onCancel() on the main thread, there is
 * never an openid.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/** The app's handle on QQ. */
public class Tencent {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /** Nobody is ever signed in. */
    public String getOpenId() {
        return null;
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        answerCancelled(listener);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        answerCancelled(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        answerCancelled(listener);
    }

    /** No QQ page is ever started, so no result here is QQ's. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    private static void answerCancelled(IUiListener listener) {
        if (listener != null) {
            MAIN.post(new CancelAnswer(listener));
        }
    }
}
