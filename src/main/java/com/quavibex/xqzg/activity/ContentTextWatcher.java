/*
 * Passes the note field's full text to AddRecordActivity.updateCountText after each edit. The
 * before and during hooks are empty, so the counter only ever sees the finished text.
 */
package com.quavibex.xqzg.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Note text field: every change updates the length counter.
 */
class ContentTextWatcher implements TextWatcher {
    final AddRecordActivity activity;

    ContentTextWatcher(AddRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.updateCountText(s);
    }
}
