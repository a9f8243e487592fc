/*
 * Handles taps on a record's share view by passing the view and the holder's layout position, read
 * at click time, to the adapter's OnItemClickListener, if one is set.
 */
package com.quavibex.xqzg.adapter;

import android.view.View;

class RecordShareClickListener implements View.OnClickListener {

    final RecordAdapter adapter;
    final RecordAdapter.RecordViewHolder holder;

    RecordShareClickListener(RecordAdapter adapter, RecordAdapter.RecordViewHolder holder) {

        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(v, holder.getLayoutPosition());
        }
    }
}
