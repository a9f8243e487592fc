/*
 * A tap on the mask closes whichever overlay is open. The two checks are independent, so both
 * overlays are closed if both are open.
 */
package com.quavibex.xqzg.activity;

import android.view.View;

class GoodsMaskClickListener implements View.OnClickListener {

    final GoodsDetailActivity activity;

    GoodsMaskClickListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.customerServiceView.isShown()) {
            activity.customerServiceView.hide();
        }
        if (activity.selectGoodsView.expanded) {
            activity.selectGoodsView.collapse();
        }
    }
}
