/*
 * UI-thread step that loads the saved QR file at the activity's savePath into qrCodeImage,
 * reaching the activity through its QrCodeSaveRunnable parent.
 */
package com.quavibex.xqzg.activity;

import com.quavibex.xqzg.utils.ImageLoader;

class ShowQrCodeRunnable implements Runnable{
    private final QrCodeSaveRunnable parent;

    ShowQrCodeRunnable(QrCodeSaveRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        ImageLoader.displayImage("file://" + parent.activity.savePath, parent.activity.qrCodeImage, parent.activity.getApplicationContext());
    }
}
