package com.quavibex.xqzg.activity;

/**
 * Sets the loading dialog's message on the main thread; upload results arrive on the uploader's
 * thread.
 */
class LoadingMessageTask implements Runnable {
    final AddRecordActivity activity;
    final CharSequence message;

    LoadingMessageTask(AddRecordActivity activity, CharSequence message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        activity.getLoadingDialog().setMessage(message);
    }
}
