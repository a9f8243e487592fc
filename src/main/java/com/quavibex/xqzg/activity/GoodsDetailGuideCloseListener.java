/*
 * Hides the goods detail guide overlay when it is tapped, reaching the activity through the scroll
 * listener that installed this handler.
 */
package com.quavibex.xqzg.activity;

import android.view.View;

class GoodsDetailGuideCloseListener implements View.OnClickListener{
    private final GoodsDetailScrollListener parent;

    GoodsDetailGuideCloseListener(GoodsDetailScrollListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.guideLayout.setVisibility(View.GONE);
    }
}
