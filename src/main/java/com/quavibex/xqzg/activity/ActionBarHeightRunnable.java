/*
 * Copies the support action bar's current height into the shop activity's itemSpacing field each
 * time it runs.
 */
package com.quavibex.xqzg.activity;

class ActionBarHeightRunnable implements Runnable {
    final NewShopActivity activity;

    ActionBarHeightRunnable(NewShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.itemSpacing = activity.getSupportActionBar().getHeight();
    }
}
