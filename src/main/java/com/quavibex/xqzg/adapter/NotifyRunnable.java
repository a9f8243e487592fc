/*
 * Wraps a full notifyDataSetChanged on the given GoodsDescAdapter in a Runnable, so the refresh
 * happens whenever and on whichever thread the runnable is run.
 */
package com.quavibex.xqzg.adapter;

class NotifyRunnable implements Runnable {
    final GoodsDescAdapter adapter;

    NotifyRunnable(GoodsDescAdapter goodsdescadapter) {
        this.adapter = goodsdescadapter;
    }

    @Override
    public void run() {
        adapter.notifyDataSetChanged();
    }
}
