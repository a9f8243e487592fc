/*
 * Forwards an image click to SpecialTopicAdapter's listener. It reads the holder's layout position
 * at click time rather than a bind-time position, so the index follows the holder. Without a
 * listener the click does nothing.
 */
package com.quavibex.xqzg.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class HotImageClickListener implements View.OnClickListener {
    final SpecialTopicAdapter adapter;
    final RecyclerView.ViewHolder holder;

    HotImageClickListener(SpecialTopicAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(view, holder.getLayoutPosition());
        }
    }
}
