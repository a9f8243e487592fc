/*
 * Stores the newly chosen product position on the activity, then refreshes its story and loads its
 * profit.
 */
package com.quavibex.xqzg.activity;

import com.quavibex.xqzg.widget.SelectGoodsView;

class GoodsSelectPositionListener implements SelectGoodsView.OnProductChangeListener {

    final GoodsDetailActivity activity;

    GoodsSelectPositionListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProductChanged(int position) {
        activity.selectedIndex = position;
        activity.updateStory(position);
        activity.loadProfit(position);
    }
}
