package com.quavibex.xqzg.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Long-press handler for the shade overlay; it matches the row handler.
 */
class ShadeLongClickListener implements View.OnLongClickListener {
    final FavGoodsAdapter2 adapter;
    final RecyclerView.ViewHolder holder;

    ShadeLongClickListener(FavGoodsAdapter2 favGoodsAdapter2 , RecyclerView.ViewHolder viewHolder) {
        this.adapter = favGoodsAdapter2;
        this.holder = viewHolder;
    }

    @Override
    public boolean onLongClick(View view) {
        this.adapter.clickListener.onItemLongClick(view, this.holder.getLayoutPosition());
        // Consumes the event so that no click follows.
        return true;
    }
}
