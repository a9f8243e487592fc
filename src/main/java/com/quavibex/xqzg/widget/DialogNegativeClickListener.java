/*
 * Turns a click on the negative button into a call on the dialog-style listener with the dialog
 * and a which value of 0, the same value the positive wrapper passes; it does not dismiss the
 * dialog.
 */
package com.quavibex.xqzg.widget;

import android.content.DialogInterface;
import android.view.View;

class DialogNegativeClickListener implements View.OnClickListener {
	final CustomDialog dialog;
	final DialogInterface.OnClickListener listener;

	DialogNegativeClickListener(CustomDialog custom, DialogInterface.OnClickListener listener) {
		this.dialog = custom;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			listener.onClick(dialog, 0);
		}
	}
}
