/*
 * Adds no behaviour to ImageView; the three constructors pass straight through so the button can
 * be built in code or inflated from layout XML.
 */
package com.quavibex.xqzg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Toolbar button of the notification action.
 */
public class ActionNotification extends ImageView {

	public ActionNotification(Context context) {
		super(context);
	}

	public ActionNotification(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ActionNotification(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
