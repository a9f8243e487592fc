package com.quavibex.xqzg.activity;

/**
 * Runs the activity's share, then its main-thread follow-up, in that order.
 */
class EnvironmentRunnable implements Runnable {

    final EnvironmentActivity activity;

    EnvironmentRunnable(EnvironmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.shareHandler.share(activity.shareModel);
        activity.runOnMain();
    }
}
