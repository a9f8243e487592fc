/*
 * Forwards a tap on a favorite row to the adapter's FavGoodsActionListener as onItemClick, using
 * the position fixed at bind time; when no listener is set, the tap is ignored.
 */
package com.quavibex.xqzg.adapter;

import android.view.View;

class FavGoodsItemClickListener implements View.OnClickListener {
    final FavGoodsAdapter adapter;
    final int position;

    FavGoodsItemClickListener(FavGoodsAdapter favGoodsAdapter, int i) {
        this.adapter = favGoodsAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onItemClick(view, this.position);
        }
    }
}
