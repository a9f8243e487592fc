/*
 * Handles taps on a share row's shop area by passing the view and the holder's layout position,
 * read at click time, to the adapter's clickListener, if one is set.
 */
package com.quavibex.xqzg.adapter;

import android.view.View;

class ShareViewClickListener implements View.OnClickListener {

    final ShareGoodsAdapter adapter;
    final ShareGoodsAdapter.ShareViewHolder holder;

    ShareViewClickListener(ShareGoodsAdapter adapter, ShareGoodsAdapter.ShareViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if(adapter.clickListener != null) {
            adapter.clickListener.onItemClick(v, holder.getLayoutPosition());
        }
    }
}
