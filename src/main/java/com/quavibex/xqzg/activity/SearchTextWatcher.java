/*
 * Calls onSearchReset on the BaseToolBarActivity when an edit leaves the field blank. Because the
 * text is trimmed, a field holding only spaces also counts as blank, and typing text starts
 * nothing from here.
 */
package com.quavibex.xqzg.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Toolbar search field: emptying it resets the search.
 */
class SearchTextWatcher implements TextWatcher {
    final BaseToolBarActivity activity;

    SearchTextWatcher(BaseToolBarActivity activity) {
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
            activity.onSearchReset();
        }
    }
}
