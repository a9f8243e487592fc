/*
 * Wraps a given content view in a dialog with no title bar, pinned to the bottom of the screen,
 * stretched to full width and as tall as its content.
 */
package com.quavibex.xqzg.widget.wheel;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * The untitled, full-width dialog at the screen's bottom that holds a picker's wheels.
 */
final class PickerDialogFactory {
	private PickerDialogFactory() {
	}

	static Dialog create(View content) {
		Dialog dialog = new Dialog(content.getContext());
		// The no-title feature must be requested before setContentView, because Android throws
		// once content has been added.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(content);
		Window window = dialog.getWindow();
		if (window != null) {
			window.setGravity(Gravity.BOTTOM);
			window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		return dialog;
	}
}
