/*
 * Handles taps on the shade layer over a favourite goods cell, so a shaded cell still reports
 * through the adapter's clickListener with the holder's layout position.
 */
package com.quavibex.xqzg.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quavibex.xqzg.network.resp.GetFavGoodsResp;

class ShadeClickListener implements View.OnClickListener {
    final FavGoodsGridAdapter adapter;
    final GetFavGoodsResp.DataEntity.ResultEntity entity;
    final RecyclerView.ViewHolder holder;

    ShadeClickListener(FavGoodsGridAdapter favGoodsGridAdapter , GetFavGoodsResp.DataEntity.ResultEntity resultEntity, RecyclerView.ViewHolder viewHolder) {
        this.adapter = favGoodsGridAdapter;
        this.entity = resultEntity;
        this.holder = viewHolder;
    }


    @Override
    public void onClick(View view) {
        // Only disabled goods are blocked; off-market or sold-out goods under the shade still
        // report the tap.
        if (entity.getDisabled() != 1)
            this.adapter.clickListener.onItemClick(view, this.holder.getLayoutPosition());
    }
}
