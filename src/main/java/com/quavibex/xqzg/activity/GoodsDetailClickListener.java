/*
 * Click handler that closes the certification panel and the goods selection panel if they are
 * open. Both checks run, so one tap can close both.
 */
package com.quavibex.xqzg.activity;

import android.view.View;

class GoodsDetailClickListener implements View.OnClickListener{
    private final GoodsDetailActivityBackup activity;

    GoodsDetailClickListener(GoodsDetailActivityBackup activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
            if (activity.certificationView.opened) {
                activity.certificationView.close();
            }
            if (activity.selectGoodsView.expanded) {
                activity.selectGoodsView.collapse();
            }
    }
}
