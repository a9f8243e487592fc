/*
 * Runs on the UI thread after the description list is sorted, and redraws the activity's info
 * list.
 */
package com.quavibex.xqzg.activity;

class GoodsImageSortedRunnable implements Runnable {
    final GoodsImageLoadRunnable task;

    GoodsImageSortedRunnable(GoodsImageLoadRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.refreshInfoList();
    }
}
