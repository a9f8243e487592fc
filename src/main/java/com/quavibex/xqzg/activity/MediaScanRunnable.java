package com.quavibex.xqzg.activity;

import com.quavibex.xqzg.utils.ImageLoader;

/**
 * Shows the saved QR file on the UI thread.
 */
class MediaScanRunnable implements Runnable{
    private final QrCodeSaveRunnable parent;

    MediaScanRunnable(QrCodeSaveRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        ImageLoader.displayImage("file://" + parent.activity.savePath, parent.activity.qrCodeImage, parent.activity.getApplicationContext());
    }
}
