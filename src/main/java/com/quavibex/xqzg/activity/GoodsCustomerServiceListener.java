/*
 * Keeps the goods detail mask visible while the customer service view is shown and hides it again
 * when that view hides.
 */
package com.quavibex.xqzg.activity;

import android.view.View;

import com.quavibex.xqzg.widget.CustomerServiceView;

class GoodsCustomerServiceListener implements CustomerServiceView.VisibilityListener {

    final GoodsDetailActivity activity;

    GoodsCustomerServiceListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow() {
        activity.maskView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHide() {
        activity.maskView.setVisibility(View.GONE);
    }
}
