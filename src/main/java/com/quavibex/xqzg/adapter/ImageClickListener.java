/*
 * Reports a tap on a comment image to the adapter's clickListener with the holder's layout
 * position at click time. It is attached only when that listener is set.
 */
package com.quavibex.xqzg.adapter;

import android.view.View;

class ImageClickListener implements View.OnClickListener {
    final CommentImageAdapter adapter;
    final CommentImageAdapter.CommentViewHolder holder;

    ImageClickListener(CommentImageAdapter commentImageAdapter, CommentImageAdapter.CommentViewHolder commentViewHolder) {
        this.adapter = commentImageAdapter;
        this.holder = commentViewHolder;
    }

    @Override
    public void onClick(View view) {
        this.adapter.clickListener.onItemClick(view, this.holder.getLayoutPosition());
    }
}
