/*
 * Sends a tap on a card's shop row to the adapter's itemClickListener, with the holder's position
 * at click time.
 */
package com.quavibex.xqzg.adapter;

import android.view.View;

class GoodsShopClickListener implements View.OnClickListener {
    final GoodsAdapter adapter;
    final GoodsAdapter.GoodsViewHolder holder;
    GoodsShopClickListener(GoodsAdapter goodsadapter, GoodsAdapter.GoodsViewHolder goodsviewholder) {
        this.adapter = goodsadapter;
        this.holder = goodsviewholder;
    }
    @Override
    public void onClick(View view) {
        if(adapter.itemClickListener != null) {
            // The clicked view is passed along so the receiver can tell this tap from the
            // add-to-shop tap at the same position.
            adapter.itemClickListener.onItemClick(view, holder.getLayoutPosition());
        }
    }
}
