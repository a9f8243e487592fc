/*
 * Runnable that sets the app launcher icon as the share image and then shares through the
 * browser's share channel.
 */
package com.quavibex.xqzg.activity;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.share.ShareModel;

class ShareImageRunnable implements Runnable {

    final BrowserActivity browserActivity;

    final ShareModel shareModel;

    ShareImageRunnable(BrowserActivity browserActivity, ShareModel shareModel) {
        this.browserActivity = browserActivity;
        this.shareModel = shareModel;
    }

    @Override
    public void run() {
        // Any earlier image resource on the model is replaced.
        shareModel.imageResId = R.mipmap.ic_launcher;
        browserActivity.shareChannel.share(shareModel);
    }
}
