/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk, with the short names the app calls), which can't
 * be had here. Weibo is not installed: sign-in and share answer the listener's onCancel() on the
 * main thread, never a valid token.
 */
package com.sina.weibo.sdk.b;

import android.util.Log;

/** The SDK's log: a() switches it on, c(tag, msg) logs an error once it is on. */
public final class f {

    private static volatile boolean enabled;

    private f() {
    }

    public static void a() {
        enabled = true;
    }

    public static void c(String tag, String msg) {
        if (enabled) {
            Log.e(tag, msg);
        }
    }
}
