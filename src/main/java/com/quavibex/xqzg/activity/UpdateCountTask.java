package com.quavibex.xqzg.activity;

/**
 * Updates the activity's counter label to the text's length over 100, e.g. 37 characters shows
 * 37/100.
 */
class UpdateCountTask implements Runnable {
    final AddRecordActivity activity;
    final CharSequence text;

    UpdateCountTask(AddRecordActivity activity, CharSequence text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        activity.countText.setText(text.length() + "/100");
    }
}
