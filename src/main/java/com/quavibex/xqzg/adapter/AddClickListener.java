/*
 * Forwards a tap on the add-image tile of CommentImageAdapter to its OnAddClickListener, and does
 * nothing when no listener is set.
 */
package com.quavibex.xqzg.adapter;

import android.view.View;

class AddClickListener implements View.OnClickListener {
    final CommentImageAdapter adapter;

    AddClickListener(CommentImageAdapter commentImageAdapter) {
        this.adapter = commentImageAdapter;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.actionListener != null) {
            this.adapter.actionListener.onAddClick();
        }
    }
}
