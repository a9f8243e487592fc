/*
 * Ties the goods detail page's mask to the goods selection panel: the mask is visible while the
 * panel is open and gone once it closes. The certification panel drives the same mask the same
 * way.
 */
package com.quavibex.xqzg.activity;

import android.view.View;

import com.quavibex.xqzg.widget.SelectGoodsView;

class SelectGoodsVisibilityListener implements SelectGoodsView.OnStatusListener{
    private final GoodsDetailActivityBackup activity;

    SelectGoodsVisibilityListener(GoodsDetailActivityBackup activity) {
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
