/*
 * Reports a long press on a goods cell's shade layer to clickListener with the holder's layout
 * position, just as ItemLongClickListener does for the cell.
 */
package com.quavibex.xqzg.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ShadeLongClickListener implements View.OnLongClickListener {
    final FavGoodsGridAdapter adapter;
    final RecyclerView.ViewHolder holder;

    ShadeLongClickListener(FavGoodsGridAdapter favGoodsGridAdapter , RecyclerView.ViewHolder viewHolder) {
        this.adapter = favGoodsGridAdapter;
        this.holder = viewHolder;
    }

    @Override
    public boolean onLongClick(View view) {
        this.adapter.clickListener.onItemLongClick(view, this.holder.getLayoutPosition());
        // True consumes the press, so no click follows.
        return true;
    }
}
