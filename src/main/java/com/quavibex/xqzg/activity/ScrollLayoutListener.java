/*
 * One-shot layout listener that sets the purchase fragment's bottom space once the temporary
 * description text is laid out, then removes itself.
 */
package com.quavibex.xqzg.activity;

import android.view.ViewTreeObserver;

class ScrollLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
    private final GoodsDetailActivityBackup activity;

    private final int height;

    ScrollLayoutListener(GoodsDetailActivityBackup activity, int height) {
        this.activity = activity;
        this.height = height;
    }

    @Override
    public void onGlobalLayout() {
        // Short text leaves a gap to fill: a height of 1000, text of 600 and a bar of 100 give
        // 300. Text at or above the height gets 1.
        if (activity.tmpDescText.getHeight() < height) {
            activity.purchaseFragment.setBottomSpace(height - activity.tmpDescText.getMeasuredHeight() - activity.bottomBar.getHeight());
        } else {
            activity.purchaseFragment.setBottomSpace(1);
        }
        // Removal goes through the fragment content view's observer, so the listener must be
        // registered there to stop firing.
        activity.purchaseFragment.getContentView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
