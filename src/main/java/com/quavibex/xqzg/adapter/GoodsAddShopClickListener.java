/*
 * Sends a tap on the shop-mode listing button to the adapter's itemClickListener, with the card's
 * current position.
 */
package com.quavibex.xqzg.adapter;

import android.view.View;

class GoodsAddShopClickListener implements View.OnClickListener {
    final GoodsAdapter adapter;
    final GoodsAdapter.GoodsViewHolder holder;

    GoodsAddShopClickListener(GoodsAdapter goodsadapter, GoodsAdapter.GoodsViewHolder goodsviewholder) {
        this.adapter = goodsadapter;
        this.holder = goodsviewholder;
    }

    @Override
    public void onClick(View view) {
        if (adapter.itemClickListener != null) {
            // getLayoutPosition is read at click time, so it follows later moves of the holder
            // rather than the position at bind time.
            adapter.itemClickListener.onItemClick(view, holder.getLayoutPosition());
        }
    }
}
