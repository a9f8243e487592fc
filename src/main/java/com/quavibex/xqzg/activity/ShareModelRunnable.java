/*
 * Runnable that passes the captured ShareModel to activity.shareHandler.share when it runs, so a
 * share can be scheduled as a task.
 */
package com.quavibex.xqzg.activity;

import com.quavibex.xqzg.share.ShareModel;

class ShareModelRunnable implements Runnable {
    final ShareProxyActivity activity;
    final ShareModel shareModel;

    ShareModelRunnable(ShareProxyActivity activity, ShareModel shareModel) {
        this.activity = activity;
        this.shareModel = shareModel;
    }

    @Override
    public void run() {
        activity.shareHandler.share(shareModel);
    }
}
