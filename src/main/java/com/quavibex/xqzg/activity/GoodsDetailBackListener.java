/*
 * Routes a back-button click to onBackPressed, so it takes the same path as the system back key.
 */
package com.quavibex.xqzg.activity;

import android.view.View;

class GoodsDetailBackListener implements View.OnClickListener {

    final GoodsDetailActivity activity;

    GoodsDetailBackListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
