/*
 * Forwards the hidden field's whole text to GridPasswordView.onPasswordChanged after every edit,
 * including deletions and setText. The other two callbacks are left empty.
 */
package com.quavibex.xqzg.widget.gridpasswordview;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Passes each change of the hidden field to the password view.
 */
class PasswordTextWatcher implements TextWatcher {
	final GridPasswordView view;

	PasswordTextWatcher(GridPasswordView view) {
		this.view = view;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		view.onPasswordChanged(s.toString());
	}
}
