/*
 * Runnable that dismisses the environment screen's loading dialog, so the dismissal can be posted
 * to run later.
 */
package com.quavibex.xqzg.activity;

class EnvironmentDismissRunnable implements Runnable {

    final EnvironmentActivity activity;

    EnvironmentDismissRunnable(EnvironmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.getLoadingDialog().dismiss();
    }
}
