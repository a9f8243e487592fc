/*
 * Reports a tap on a user row's main content to the adapter's item listener, with the user index
 * computed at click time from the layout position minus the two fixed rows.
 */
package com.quavibex.xqzg.adapter;

import android.view.View;

class SwipeContentClickListener implements View.OnClickListener {
    final SuperUnderlineAdapter adapter;
    final SuperUnderlineAdapter.UserViewHolder holder;

    SwipeContentClickListener(SuperUnderlineAdapter adapter, SuperUnderlineAdapter.UserViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Layout position 2 is the first user, so it becomes index 0.
        int position = holder.getLayoutPosition() - 2;
        adapter.itemListener.onItemClick(v, position);
    }
}
