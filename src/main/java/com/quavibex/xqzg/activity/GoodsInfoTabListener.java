/*
 * Maps an info fragment tab to a detail tab layout position. Tab 0 maps to 2, tab 1 maps to 3, and
 * any other value maps to 4.
 */
package com.quavibex.xqzg.activity;

import com.quavibex.xqzg.fragment.GoodsInfoFragment;

class GoodsInfoTabListener implements GoodsInfoFragment.TabSelectListener {

    final GoodsDetailActivity activity;

    GoodsInfoTabListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(int tab) {
        if (tab == 0) {
            activity.tabLayout.setSelectPosition(2);
        } else if (tab == 1) {
            activity.tabLayout.setSelectPosition(3);
        } else {
            activity.tabLayout.setSelectPosition(4);
        }
    }
}
