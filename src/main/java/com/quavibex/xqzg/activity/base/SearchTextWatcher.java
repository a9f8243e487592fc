/*
 * Calls onSearch with an empty string when an edit leaves the pull-to-refresh screen's field
 * blank. Because the text is trimmed, a field holding only spaces counts as blank too, and
 * non-empty text triggers nothing from this watcher.
 */
package com.quavibex.xqzg.activity.base;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Toolbar search field of a pull-to-refresh screen: emptying it searches for everything again.
 */
class SearchTextWatcher implements TextWatcher {
    final BasePullToRefreshActivity activity;

    SearchTextWatcher(BasePullToRefreshActivity activity) {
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
        if (s.toString().trim().length() == 0) {
            activity.onSearch("");
        }
    }
}
