package com.quavibex.xqzg.activity;

import android.app.Activity;
import android.content.Intent;

import com.quavibex.xqzg.application.WNApplication;
import com.quavibex.xqzg.widget.dialog.DialogButtonListener;
import com.quavibex.xqzg.widget.dialog.MessageDialog;

/**
 * Confirm button of the comment-sent dialog: notifies the cache store and returns to the caller.
 */
class CommentSuccessDialogListener implements DialogButtonListener {

    /**
     * The handler, whose commentActivity is the screen this button finishes.
     */
    final CommentActivity.CommentCallbackHandler activity;

    final MessageDialog dialog;

    CommentSuccessDialogListener(CommentActivity.CommentCallbackHandler activity,
                                 MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void perform() {
        // The dialog is closed before the activity finishes.
        dialog.dismiss();

        // Message 3009 is posted before finishing so the store gets it even after the activity
        // closes.
        WNApplication.cacheStore.sendEmptyMessage(3009);
        // requestType is sent back so the caller knows which request ended.
        activity.commentActivity.setResult(Activity.RESULT_OK,
                new Intent().putExtra("requestType", activity.commentActivity.requestType));
        activity.commentActivity.finish();
    }
}
