/*
 * Hides the coupons screen's mask view when clicked.
 */
package com.quavibex.xqzg.activity;

import android.view.View;

class CouponsHideListener implements View.OnClickListener {

    final CouponsActivity activity;

    CouponsHideListener(CouponsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mask.setVisibility(View.GONE);
    }
}
