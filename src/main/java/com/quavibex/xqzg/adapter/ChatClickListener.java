/*
 * Forwards a tap on a user row's chat button to the adapter's item listener, turning the holder's
 * layout position into a user index by skipping the two fixed rows.
 */
package com.quavibex.xqzg.adapter;

import android.view.View;

class ChatClickListener implements View.OnClickListener {
    final SuperUnderlineAdapter adapter;
    final SuperUnderlineAdapter.UserViewHolder holder;

    ChatClickListener(SuperUnderlineAdapter adapter, SuperUnderlineAdapter.UserViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The position is read at click time; layout position 4 gives user index 2.
        int position = holder.getLayoutPosition() - 2;
        adapter.itemListener.onItemClick(v, position);
    }
}
