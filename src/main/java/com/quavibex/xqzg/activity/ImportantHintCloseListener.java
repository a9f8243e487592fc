/*
 * Hides the important hint banner on the goods detail screen when its close button is clicked.
 */
package com.quavibex.xqzg.activity;

import android.view.View;

class ImportantHintCloseListener implements View.OnClickListener {

    final GoodsDetailActivity activity;

    ImportantHintCloseListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.importantHintLayout.setVisibility(View.GONE);
    }
}
