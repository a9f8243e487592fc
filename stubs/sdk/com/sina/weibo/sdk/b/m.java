/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk, with the short names the app calls), which can't
 * be had here. Weibo is not installed: sign-in and share answer the listener's onCancel() on the
 * main thread, never a valid token.
 */
package com.sina.weibo.sdk.b;

import java.util.UUID;

/** a() makes a new unique id. */
public final class m {

    private m() {
    }

    public static String a() {
        return UUID.randomUUID().toString();
    }
}
