/*
 * Runnable posted by ImageSizeLoader that asks the goods detail activity to rebuild its
 * description views once the list has been sorted.
 */
package com.quavibex.xqzg.activity;

class UiRefreshRunnable implements Runnable{
    private final ImageSizeLoader loader;

    UiRefreshRunnable(ImageSizeLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.activity.refreshDescViews();
    }
}
