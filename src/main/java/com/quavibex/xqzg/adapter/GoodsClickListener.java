/*
 * Handles taps on a goods row by passing the view and the position kept at bind time to the
 * adapter's OnItemClickListener; nothing happens when none is set.
 */
package com.quavibex.xqzg.adapter;

import android.view.View;

class GoodsClickListener implements View.OnClickListener {

    final GoodsAdapter2 adapter;
    final int position;

    GoodsClickListener(GoodsAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(v, position);
        }
    }
}
