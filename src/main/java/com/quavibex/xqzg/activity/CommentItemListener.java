/*
 * Handles taps on a comment row's delete button.
 */
package com.quavibex.xqzg.activity;

import android.view.View;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.fragment.listener.OnItemClickListener;

class CommentItemListener implements OnItemClickListener {

    final CommentActivity activity;

    CommentItemListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {

            // The comment is removed only from the activity's local list, and the whole adapter is
            // redrawn. Taps on any other view id fall through and do nothing.
            case R.id.comment_del: {
                activity.commentList.remove(position);
                activity.adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}
