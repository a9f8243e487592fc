/*
 * Shows the goods detail mask while the product selection panel is open and hides it when the
 * panel closes.
 */
package com.quavibex.xqzg.activity;

import android.view.View;

import com.quavibex.xqzg.widget.SelectGoodsView;

class GoodsSelectGoodsVisibilityListener implements SelectGoodsView.OnStatusListener {

    final GoodsDetailActivity activity;

    GoodsSelectGoodsVisibilityListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOpened() {
        activity.maskView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClosed() {
        activity.maskView.setVisibility(View.GONE);
    }
}
