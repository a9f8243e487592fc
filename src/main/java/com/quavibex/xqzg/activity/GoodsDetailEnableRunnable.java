/*
 * Runnable that re-enables the buy button, so enabling can be posted after a delay or an event.
 */
package com.quavibex.xqzg.activity;

class GoodsDetailEnableRunnable implements Runnable {

    final GoodsDetailActivity activity;

    GoodsDetailEnableRunnable(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.buyButton.setEnabled(true);
    }
}
