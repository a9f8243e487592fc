package com.quavibex.xqzg.widget.gridpasswordview;

import android.view.View;

/**
 * A tap on the cells opens the keyboard for the hidden field.
 */
class PasswordFocusListener implements View.OnClickListener {
	final GridPasswordView view;

	PasswordFocusListener(GridPasswordView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		// The cells cannot be edited; focus must go to the hidden field for typing to reach it.
		view.showKeyboard();
	}
}
