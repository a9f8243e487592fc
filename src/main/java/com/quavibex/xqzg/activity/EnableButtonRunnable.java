/*
 * Runnable that turns the detail page's buy button back on; it touches a view, so it must run on
 * the UI thread.
 */
package com.quavibex.xqzg.activity;

class EnableButtonRunnable implements Runnable{
    private final GoodsDetailActivityBackup activity;

    EnableButtonRunnable(GoodsDetailActivityBackup activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        activity.buyButton.setEnabled(true);
    }
}
