/*
 * Forwards a tap to CauseMenuAdapter's itemListener with the position fixed at construction, and
 * ignores it when no listener is set.
 */
package com.quavibex.xqzg.adapter;

import android.view.View;

class PositionClickListener implements View.OnClickListener {
    final CauseMenuAdapter adapter;
    final int position;

    PositionClickListener(CauseMenuAdapter causeMenuAdapter, int i) {
        this.adapter = causeMenuAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.itemListener != null) {
            this.adapter.itemListener.onItemClick(view, this.position);
        }
    }
}
