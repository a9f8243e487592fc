/*
 * Runnable that shares the activity's current share model and then calls runOnMain, in that order.
 */
package com.quavibex.xqzg.activity;

class EnvironmentShareRunnable implements Runnable {

    final EnvironmentActivity activity;

    EnvironmentShareRunnable(EnvironmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.shareHandler.share(activity.shareModel);
        activity.runOnMain();
    }
}
