/*
 * Behaves exactly as an ImageView: each constructor only forwards its arguments, so layouts and
 * code can create the button with any standard signature.
 */
package com.quavibex.xqzg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Toolbar button of the like/favourite action.
 */
public class ClickLikeView extends ImageView {

	public ClickLikeView(Context context) {
		super(context);
	}

	public ClickLikeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ClickLikeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
