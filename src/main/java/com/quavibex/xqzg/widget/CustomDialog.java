/*
 * Dialog whose parts are looked up by id when a layout is set, then set up through chained setters
 * before it is shown. setContentView must run first, because every setter and show dereferences
 * the fields it fills; calling one earlier throws a NullPointerException. The button setters hide
 * a button when the listener is null, and show picks button backgrounds from whichever buttons
 * ended up visible. DialogListAdapter reads the items array, and dismiss forwards to an optional
 * callback.
 */
package com.quavibex.xqzg.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.fragment.callback.DialogDismissCallback;

/**
 * Custom Dialog with a title, positive and negative buttons and an optional
 * custom content view
 */
public class CustomDialog extends Dialog {
	/**
	 * Binds every view field from the inflated layout; an id that the layout does not contain
	 * leaves its field null.
	 */
	@Override
	public void setContentView(int layout) {
		super.setContentView(layout);
		titleText = (TextView) findViewById(R.id.dialog_title_text);
		titleDivider = findViewById(R.id.dialog_title_divider);
		titleIcon = (ImageView) findViewById(R.id.dialog_title_icon);
		topPanel = (LinearLayout) findViewById(R.id.dialog_topPanel);

		contentTitleText = (TextView) findViewById(R.id.dialog_content_title);
		contentMessageText = (TextView) findViewById(R.id.dialog_content_message);
		contentList = (ListView) findViewById(R.id.dialog_content_list);
		contentPanel = (RelativeLayout) findViewById(R.id.dialog_contentPanel);

		customPanel = (FrameLayout) findViewById(R.id.dialog_customPanel);

		positiveButton = (TextView) findViewById(R.id.dialog_buttom_button1);
		negativeButton = (TextView) findViewById(R.id.dialog_buttom_button2);
		buttonDivider = findViewById(R.id.dialog_buttom_divider);

		buttonPanel = (LinearLayout) findViewById(R.id.dialog_buttomPanel);
		buttonsDivider = findViewById(R.id.dlg_btn_divider);
	}

	@Override
	public void show() {
		// Styling runs after super.show, so the visibilities set by the setters before showing
		// decide it.
		super.show();
		// With both buttons visible they get left-corner and right-corner backgrounds; otherwise
		// the divider between them is hidden and both get the full-bottom background, so a single
		// visible button fills the bar.
		if (positiveButton.getVisibility() == View.VISIBLE && negativeButton.getVisibility() == View.VISIBLE) {
			positiveButton.setBackgroundResource(R.drawable.common_card_item_bl_selector);
			negativeButton.setBackgroundResource(R.drawable.common_card_item_br_selector);
		} else {
			buttonsDivider.setVisibility(View.GONE);
			positiveButton.setBackgroundResource(R.drawable.common_card_item_bottom_selector);
			negativeButton.setBackgroundResource(R.drawable.common_card_item_bottom_selector);
		}
	}

	@Override
	public void setTitle(int titleId) {
		// Shows the text title row and hides the icon, so this setter never leaves both title and
		// icon visible.
		titleText.setText(titleId);
		titleIcon.setVisibility(View.GONE);
		titleText.setVisibility(View.VISIBLE);
		titleDivider.setVisibility(View.VISIBLE);
		topPanel.setVisibility(View.VISIBLE);
	}

	public CustomDialog setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
		// A null listener hides the button without setting its text, and show then styles the bar
		// as single-button; returns this for chaining.
		if (listener == null) {
			positiveButton.setVisibility(View.GONE);
		} else {
			positiveButton.setText(textId);
			positiveButton.setVisibility(View.VISIBLE);
			// The wrapper only calls the listener and does not dismiss, so a listener that should
			// close the dialog must call dismiss itself.
			positiveButton.setOnClickListener(new DialogPositiveClickListener(this, listener));
		}
		return this;
	}

	public CustomDialog setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
		// Same rule as the positive button: a null listener hides it.
		if (listener == null) {
			negativeButton.setVisibility(View.GONE);
		} else {
			negativeButton.setText(textId);
			negativeButton.setVisibility(View.VISIBLE);
			negativeButton.setOnClickListener(new DialogNegativeClickListener(this, listener));
		}
		return this;
	}
	/**
	 * 隐藏底部按钮区域及其分割线
	 */
	public void hideButtons() {
		// Hides the whole button bar and the divider above it; show still restyles the buttons,
		// but they stay hidden.
		buttonPanel.setVisibility(View.GONE);
		buttonDivider.setVisibility(View.GONE);
	}
	
	public CustomDialog setCustomView(View v) {
		// Each non-null call appends another child to the panel, so repeated calls stack views
		// instead of replacing them; null only hides the panel.
		if (v != null) {
			customPanel.addView(v);
			customPanel.setVisibility(View.VISIBLE);
		} else {
			customPanel.setVisibility(View.GONE);
		}
		return this;
	}

	@Override
	public void dismiss() {
		try {
			// The callback runs only if super.dismiss returns normally; an exception from either
			// one is swallowed, so dismiss never throws.
			super.dismiss();
			if (dismissCallback != null) {
				dismissCallback.onDismiss();
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Optional hook called after a successful dismissal; null means nothing is notified.
	 */
	private DialogDismissCallback dismissCallback;

	
	
	/**
	 * Created lazily by the list adapter on its first getView and reused for every later row.
	 */
	LayoutInflater inflater;
	ListView contentList;
	TextView titleText;
	View titleDivider;
	ImageView titleIcon;
	LinearLayout topPanel;
	TextView contentTitleText;
	TextView contentMessageText;
	RelativeLayout contentPanel;
	FrameLayout customPanel;
	TextView positiveButton;
	TextView negativeButton;
	LinearLayout buttonPanel;
	View buttonDivider;
	private View buttonsDivider;

	/**
	 * Built during construction with a back reference; it reads items at call time, so items
	 * assigned later are seen by the next getCount.
	 */
	private BaseAdapter listAdapter = new DialogListAdapter(this);
	/**
	 * Row labels for the list; null yields zero rows.
	 */
	String[] items;

	public CustomDialog(Context context, int theme) {
		super(context, theme);
	}
	
	/**
	 * Row holder stored as a row's tag, so a recycled row skips findViewById.
	 */
	class ItemHolder {
		TextView itemText;
	}
	
}
