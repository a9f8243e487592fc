package com.quavibex.xqzg.activity;

import android.view.View;

import com.quavibex.xqzg.utils.ImageLoader;

/**
 * Shows the server-unavailable screen on the splash: loads the notice string as an image into
 * unavailableImage, hides the splash layout and reveals the unavailable layout.
 */
class ShowNoticeTask implements Runnable {
    final ShutdownCheckCallback owner;
    final String notice;

    ShowNoticeTask(ShutdownCheckCallback owner, String notice) {
        this.owner = owner;
        this.notice = notice;
    }

    @Override
    public void run() {
        ImageLoader.loadImage(notice, owner.activity.unavailableImage, owner.activity);
        owner.activity.splashLayout.setVisibility(View.GONE);
        owner.activity.serverUnavailableLayout.setVisibility(View.VISIBLE);
    }
}
