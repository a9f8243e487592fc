/*
 * Collects a numeric password of up to six digits in a hidden EditText that is one pixel wide, and
 * mirrors it in six equal cells with one dot per digit. A tap on the view calls showKeyboard. The
 * text watcher hands each new text to onPasswordChanged, which redraws the cells and notifies the
 * listener.
 */
package com.quavibex.xqzg.widget.gridpasswordview;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Six-cell pay password input. Digits typed go to a hidden field; each cell shows a dot for one
 * digit. Every change is reported with onTextChanged, and the full six digits with onInputFinish.
 */
public class GridPasswordView extends LinearLayout {

	/**
	 * This one value sets both the number of cells and the most digits the hidden field accepts.
	 */
	static final int LENGTH = 6;
	final EditText inputView;
	final TextView[] cells = new TextView[LENGTH];
	OnPasswordChangedListener listener;

	public GridPasswordView(Context context) {
		this(context, null);
	}

	public GridPasswordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		inputView = new EditText(context);
		inputView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		// The length filter caps the text at six characters, so onInputFinish can only fire once
		// the sixth digit arrives.
		inputView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(LENGTH) });
		inputView.setCursorVisible(false);
		inputView.setBackgroundColor(Color.TRANSPARENT);
		// The field is one pixel wide so it takes input without showing; the cells after it share
		// the remaining width, each with weight 1.
		addView(inputView, new LayoutParams(1, LayoutParams.MATCH_PARENT));
		for (int i = 0; i < LENGTH; i++) {
			TextView cell = new TextView(context);
			cell.setGravity(Gravity.CENTER);
			cell.setTextColor(Color.BLACK);
			cell.setTextSize(20);
			cell.setBackgroundResource(android.R.drawable.edit_text);
			cells[i] = cell;
			addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
		}
		inputView.addTextChangedListener(new PasswordTextWatcher(this));
		setOnClickListener(new PasswordFocusListener(this));
	}

	public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
		this.listener = listener;
	}

	/**
	 * Empty text also goes through the watcher, so the cells clear and the listener gets
	 * onTextChanged with an empty string.
	 */
	public void clearPassword() {
		inputView.setText("");
	}

	void showKeyboard() {
		// Focus must come first so the soft keyboard opens for the hidden field. Without an input
		// method service nothing is shown.
		inputView.requestFocus();
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.showSoftInput(inputView, InputMethodManager.SHOW_IMPLICIT);
		}
	}

	void onPasswordChanged(String password) {
		for (int i = 0; i < LENGTH; i++) {
			// For example, after 3 digits cells 0 to 2 show a dot and cells 3 to 5 are blank.
			cells[i].setText(i < password.length() ? "\u25CF" : "");
		}
		if (listener != null) {
			listener.onTextChanged(password);
			// onInputFinish follows onTextChanged only when the length is exactly six, and only if
			// a listener is set.
			if (password.length() == LENGTH) {
				listener.onInputFinish(password);
			}
		}
	}

	public interface OnPasswordChangedListener {
		/** Any change, including deletions. */
		void onTextChanged(String psw);

		/** All six digits are in. */
		void onInputFinish(String psw);
	}
}
