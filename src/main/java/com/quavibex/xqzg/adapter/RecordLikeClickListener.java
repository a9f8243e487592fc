/*
 * Toggles a record's like state when its like view is tapped. It updates the record object and the
 * row's icon and count at once, then notifies the adapter's OnItemClickListener if one is set.
 */
package com.quavibex.xqzg.adapter;

import android.view.View;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.model.ResultEntityResp;

class RecordLikeClickListener implements View.OnClickListener {

    final RecordAdapter adapter;
    final RecordAdapter.RecordViewHolder holder;
    final ResultEntityResp resp;

    RecordLikeClickListener(RecordAdapter adapter, ResultEntityResp resp, RecordAdapter.RecordViewHolder holder) {

        this.adapter = adapter;
        this.resp = resp;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Flips the stored flag and moves the count by one, so a liked record at 5 becomes unliked
        // at 4. Because resp is the object held in the adapter's list, a later rebind shows the
        // new state.
        if (resp.isClickLike()) {
            resp.setClickLike(false);
            resp.setClickLikeCount(resp.getClickLikeCount() - 1L);
            adapter.setDrawableLeft(holder.likeView, R.drawable.icon_discovery_praise);
        } else {
            resp.setClickLike(true);
            resp.setClickLikeCount(resp.getClickLikeCount() + 1L);
            adapter.setDrawableLeft(holder.likeView, R.drawable.icon_discovery_praised);
        }
        holder.likeView.setText("" + resp.getClickLikeCount());
        if (adapter.listener != null) {
            adapter.listener.onItemClick(v, holder.getLayoutPosition());
        }
    }
}
