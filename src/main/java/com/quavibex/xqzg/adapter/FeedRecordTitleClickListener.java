/*
 * Sends a tap on a record's title bar to the adapter's OnItemClickListener. The position is the
 * holder's layout position, read at tap time; when no listener is set, the tap is dropped.
 */
package com.quavibex.xqzg.adapter;

import android.view.View;

class FeedRecordTitleClickListener implements View.OnClickListener {
    final HomeFeedAdapter adapter;
    final HomeFeedAdapter.RecordHolder holder;

    FeedRecordTitleClickListener(HomeFeedAdapter homeFeedAdapter, HomeFeedAdapter.RecordHolder recordHolder) {
        this.adapter = homeFeedAdapter;
        this.holder = recordHolder;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onItemClick(view, this.holder.getLayoutPosition());
        }
    }
}
