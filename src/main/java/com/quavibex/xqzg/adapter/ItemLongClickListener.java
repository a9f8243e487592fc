/*
 * Reports a long press on a favourite goods cell to the adapter's clickListener with the holder's
 * layout position read at press time.
 */
package com.quavibex.xqzg.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ItemLongClickListener implements View.OnLongClickListener {
    final FavGoodsGridAdapter adapter;
    final RecyclerView.ViewHolder holder;

    ItemLongClickListener(FavGoodsGridAdapter favGoodsGridAdapter , RecyclerView.ViewHolder viewHolder) {
        this.adapter = favGoodsGridAdapter;
        this.holder = viewHolder;
    }

    @Override
    public boolean onLongClick(View view) {
        this.adapter.clickListener.onItemLongClick(view, this.holder.getLayoutPosition());
        // Returning true consumes the press, so no normal click follows it.
        return true;
    }
}
