/*
 * Forwards a tap on a goods card's shop row to the adapter's itemClickListener, if one is set.
 */
package com.quavibex.xqzg.adapter;

import android.view.View;

class GoodsItemClickListener implements View.OnClickListener {
    final HomeListAdapter owner;
    final HomeListAdapter.GoodsHolder holder;

    GoodsItemClickListener(HomeListAdapter owner, HomeListAdapter.GoodsHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (owner.itemClickListener != null) {
            // The layout position is read when the tap happens rather than captured at bind, so it
            // follows the holder after rows move.
            owner.itemClickListener.onItemClick(view, holder.getLayoutPosition());
        }
    }
}
