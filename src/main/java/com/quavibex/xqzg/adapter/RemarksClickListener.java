/*
 * Forwards a tap on a user row's remarks button to the adapter's item listener, using the user's
 * index in the list.
 */
package com.quavibex.xqzg.adapter;

import android.view.View;

class RemarksClickListener implements View.OnClickListener {
    final SuperUnderlineAdapter adapter;
    final SuperUnderlineAdapter.UserViewHolder holder;

    RemarksClickListener(SuperUnderlineAdapter adapter, SuperUnderlineAdapter.UserViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The index is taken at click time from the current layout position minus the two fixed
        // rows, so it tracks row moves.
        int position = holder.getLayoutPosition() - 2;
        adapter.itemListener.onItemClick(v, position);
    }
}
