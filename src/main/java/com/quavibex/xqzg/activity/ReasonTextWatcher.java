/*
 * After every edit, writes the reason's current length out of 200 into AfterSalesActivity's
 * counter; for example, 15 characters show "15/200". This watcher only displays the limit and does
 * not enforce it.
 */
package com.quavibex.xqzg.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows how many characters of the after-sales reason have been typed.
 */
class ReasonTextWatcher implements TextWatcher {
    final AfterSalesActivity activity;

    ReasonTextWatcher(AfterSalesActivity afterSalesActivity) {
        activity = afterSalesActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.currentLength.setText(s.length() + "/200");
    }
}
