/*
 * Forwards a tap on a user row's delete button to the adapter's item listener, with the row's user
 * index rather than its layout position.
 */
package com.quavibex.xqzg.adapter;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final SuperUnderlineAdapter adapter;
    final SuperUnderlineAdapter.UserViewHolder holder;

    DeleteClickListener(SuperUnderlineAdapter adapter, SuperUnderlineAdapter.UserViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Subtracting 2 skips the header and summary rows, so layout position 2 maps to the first
        // user.
        int position = holder.getLayoutPosition() - 2;
        adapter.itemListener.onItemClick(v, position);
    }
}
