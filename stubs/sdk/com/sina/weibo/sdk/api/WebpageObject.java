/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk, with the short names the app calls), which can't
 * be had here. Weibo is not installed: sign-in and share answer the listener's onCancel() on the
 * main thread, never a valid token.
 */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

/**
 * Link of a share: a the address, c its id, d the title, e the description, g the default text;
 * a(Bitmap) sets the thumbnail.
 */
public class WebpageObject {

    public String a;
    public String c;
    public String d;
    public String e;
    public String g;

    private Bitmap thumbnail;

    public void a(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }
}
