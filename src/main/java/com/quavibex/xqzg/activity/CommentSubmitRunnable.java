package com.quavibex.xqzg.activity;

/**
 * Sends the comment on the main thread once the uploader's thread reports its last photo.
 */
class CommentSubmitRunnable implements Runnable {
    final CommentActivity activity;

    CommentSubmitRunnable(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.submitComment();
    }
}
