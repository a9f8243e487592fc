/*
 * Loads the next page of comments when the list scrolls to its end.
 */
package com.quavibex.xqzg.activity;

import com.quavibex.xqzg.widget.OnRcvScrollListener;

class CommentDataScrollListener extends OnRcvScrollListener {

    final CommentDataActivity activity;

    CommentDataScrollListener(CommentDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // The page number is incremented before the request, so page 1 leads to a request for page
        // 2. Nothing happens if the adapter says no more pages are available.
        if (activity.adapter.canLoadMore()) {
            activity.page++;
            activity.engine.getCommentList(activity.targetId,activity.page);
        }
    }
}
