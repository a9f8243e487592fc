/*
 * Reports a tap on a comment image's delete button to the adapter's clickListener. The holder's
 * layout position is read at click time, not bind time, and this listener is attached only when
 * clickListener is set.
 */
package com.quavibex.xqzg.adapter;

import android.view.View;

class CommentImageDeleteClickListener implements View.OnClickListener {
    final CommentImageAdapter adapter;
    final CommentImageAdapter.CommentViewHolder holder;

    CommentImageDeleteClickListener(CommentImageAdapter commentImageAdapter, CommentImageAdapter.CommentViewHolder commentViewHolder) {
        this.adapter = commentImageAdapter;
        this.holder = commentViewHolder;
    }

    @Override
    public void onClick(View view) {
        this.adapter.clickListener.onItemClick(view, this.holder.getLayoutPosition());
    }


}
