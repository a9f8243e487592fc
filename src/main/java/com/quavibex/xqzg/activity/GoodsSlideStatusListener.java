/*
 * Keeps the detail tab layout in step with the sliding layout.
 */
package com.quavibex.xqzg.activity;

import com.quavibex.xqzg.widget.SlideDetailsLayout;

class GoodsSlideStatusListener implements SlideDetailsLayout.StatusListener {

    final GoodsDetailActivity activity;

    GoodsSlideStatusListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatusChanged(SlideDetailsLayout.Status status) {
        // When the details are closed, the first tab, position 1, is selected. When they are open,
        // info tab 0, 1 or 2 selects position 2, 3 or 4. Any other tab leaves the selection as it
        // is.
        if (status == SlideDetailsLayout.Status.CLOSE) {
            activity.tabLayout.setSelectPosition(1);
        } else {
            if (activity.infoFragment.getCurrentTab() == 0) {
                activity.tabLayout.setSelectPosition(2);
            } else if (activity.infoFragment.getCurrentTab() == 1) {
                activity.tabLayout.setSelectPosition(3);
            } else if (activity.infoFragment.getCurrentTab() == 2) {
                activity.tabLayout.setSelectPosition(4);
            }
        }
    }
}
