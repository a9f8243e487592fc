/*
 * Span whose click passes the text view's current link count to its other-link listener; it draws
 * gray with no underline.
 */
package com.quavibex.xqzg.widget;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 灰色的可点的击span，主要是点击事件
 * @FileName GrayLinkSpan.java
 */
class GrayLinkSpan extends ClickableSpan {
	final LinkTextView view;
	GrayLinkSpan(LinkTextView view) {
		this.view = view;
	}
	@Override
	public void onClick(View v) {
		if (this.view.otherListener != null) {
			// The count is read when the click happens, not when the span was created.
			this.view.otherListener.onClick(this.view.linkCount);
		}
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(Color.parseColor("#999999"));
		ds.setUnderlineText(false);
	}
}
