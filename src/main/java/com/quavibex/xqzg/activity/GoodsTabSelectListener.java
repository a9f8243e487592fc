/*
 * Turns a tab layout position into a page index by subtracting one, so position 1 opens page 0 and
 * position 4 opens page 3.
 */
package com.quavibex.xqzg.activity;

import com.quavibex.xqzg.widget.GoodsDetailTabLayout;

class GoodsTabSelectListener implements GoodsDetailTabLayout.TabSelectedListener {

    final GoodsDetailActivity activity;

    GoodsTabSelectListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(GoodsDetailTabLayout tabLayout,
                              int position) {
        activity.switchPage(position - 1);
    }
}
