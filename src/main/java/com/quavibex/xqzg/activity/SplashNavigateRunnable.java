/*
 * Leaves the splash screen for the login screen if ensureLogin(false) fails, or for the home tabs
 * if it succeeds. This happens only when splashChecked is false and a splashRequest is still
 * pending.
 */
package com.quavibex.xqzg.activity;

import android.content.Intent;

import com.quavibex.xqzg.application.AccountManager;

class SplashNavigateRunnable implements Runnable {
    final SplashActivity activity;

    SplashNavigateRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent;
        if (!AccountManager.getInstance().ensureLogin(false)) {
            intent = new Intent(activity, NewLoginActivity.class);
        } else {
            intent = new Intent(activity, HomeTabActivity.class);
        }
        // The pending request is cancelled and set to null before navigating. A later run then
        // finds it null and does nothing.
        if (!activity.splashChecked && activity.splashRequest != null) {
            activity.splashRequest.cancel();
            activity.splashRequest = null;
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
