package com.quavibex.xqzg.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Home search bar: shows the clear button while there is text and tells the screen the text
 * changed; emptying the bar resets the search.
 */
class HomeSearchTextWatcher implements TextWatcher {
    final BaseToolBarActivity activity;

    HomeSearchTextWatcher(BaseToolBarActivity activity) {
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
        // Trimmed, so a bar holding only spaces counts as empty: the clear button is hidden and
        // the search is reset.
        String text = s.toString().trim();
        activity.clearSearchButton.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
        if (text.length() == 0) {
            // The reset runs before onSearchTextChanged, so the empty text is reported to an
            // already-reset screen.
            activity.onSearchReset();
        }
        activity.onSearchTextChanged(text);
    }
}
