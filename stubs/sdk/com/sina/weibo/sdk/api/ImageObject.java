/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk, with the short names the app calls), which can't
 * be had here. Weibo is not installed: sign-in and share answer the listener's onCancel() on the
 * main thread, never a valid token.
 */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

/** Image of a share; b(Bitmap) sets it. */
public class ImageObject {

    private Bitmap image;

    public void b(Bitmap image) {
        this.image = image;
    }
}
