/*
 * Passes a long press on a share row, together with its entity and the position kept at bind time,
 * to the adapter's long-click listener, if one is set.
 */
package com.quavibex.xqzg.adapter;

import android.view.View;

import com.quavibex.xqzg.network.resp.GetShareGoodsResp;

class ShareLongClickListener implements View.OnLongClickListener {

    final ShareGoodsAdapter adapter;
    final GetShareGoodsResp.DataEntity.ShareEntity entity;
    final int position;

    ShareLongClickListener(ShareGoodsAdapter adapter, GetShareGoodsResp.DataEntity.ShareEntity entity, int position) {

        this.adapter = adapter;
        this.entity = entity;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.longClickListener != null) {
            adapter.longClickListener.onItemLongClick(v, entity, position);
        }
        // Returning true consumes the long press even when no listener is set, so no ordinary
        // click follows it.
        return true;
    }
}
