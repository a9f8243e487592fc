/*
 * Passes a tap on a favourite goods cell to the adapter's clickListener, with the holder's layout
 * position read at click time.
 */
package com.quavibex.xqzg.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quavibex.xqzg.network.resp.GetFavGoodsResp;

class FavGoodsRowClickListener implements View.OnClickListener {
    final FavGoodsGridAdapter adapter;
    final GetFavGoodsResp.DataEntity.ResultEntity entity;
    final RecyclerView.ViewHolder holder;

    FavGoodsRowClickListener(FavGoodsGridAdapter favGoodsGridAdapter , GetFavGoodsResp.DataEntity.ResultEntity resultEntity, RecyclerView.ViewHolder viewHolder) {
        this.adapter = favGoodsGridAdapter;
        this.entity = resultEntity;
        this.holder = viewHolder;
    }


    @Override
    public void onClick(View view) {
        // Only disabled goods are blocked. Goods that are merely off the market or sold out still
        // report the tap despite their shade.
        if (entity.getDisabled() != 1)
            this.adapter.clickListener.onItemClick(view, this.holder.getLayoutPosition());
    }
}
