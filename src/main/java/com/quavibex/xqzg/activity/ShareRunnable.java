/*
 * Runnable that sets the launcher icon as the share model's image and passes the model to the
 * invite screen's share channel.
 */
package com.quavibex.xqzg.activity;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.share.ShareModel;

class ShareRunnable implements Runnable{
    private final InviteURLActivity activity;
    private final ShareModel model;

    ShareRunnable(InviteURLActivity activity, ShareModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void run() {
        // The caller's model is changed in place, so its imageResId stays set after the share.
        model.imageResId = R.mipmap.ic_launcher;
        activity.shareChannel.share(model);
    }
}
