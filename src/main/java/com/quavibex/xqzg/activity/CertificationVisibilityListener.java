/*
 * Shows the goods detail page's mask while the certification panel is open and hides it once the
 * panel closes, so the mask follows the panel's state.
 */
package com.quavibex.xqzg.activity;

import android.view.View;

import com.quavibex.xqzg.widget.CertificationView;

class CertificationVisibilityListener implements CertificationView.CertificationListener{
    private final GoodsDetailActivityBackup activity;

    CertificationVisibilityListener(GoodsDetailActivityBackup activity) {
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
