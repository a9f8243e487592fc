/*
 * Clickable span holding a key and a URL-encoded value; a click decodes the value as UTF-8 and
 * passes both to the text view's text listener, and drawing uses the span's own color with no
 * underline.
 */
package com.quavibex.xqzg.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * LinkTextView里面点击的可点击的标示的span，主要是处理样式以及点击事件
 * @FileName LinkSpan.java
 */
class LinkSpan extends ClickableSpan {
	final LinkTextView view;
	
	final String key;
	final String color;
	final String encodedValue;
	
	LinkSpan(LinkTextView view, String key, String value, String color) {
		this.view = view;
		this.key = key;
		this.encodedValue = value;
		this.color = color;
	}
	
	@Override
	public void onClick(View v) {
		String key = this.key;
		String encodeValue = this.encodedValue;
		try {
			// Decoding turns plus signs into spaces and percent escapes into characters, e.g.
			// "a%20b+c" becomes "a b c"; a malformed escape throws IllegalArgumentException, which
			// this catch does not handle.
			String value = URLDecoder.decode(encodeValue, "utf-8");
			if (this.view.textListener != null) {
				this.view.textListener.onClick(key, value);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		// The color string is parsed by LinkTextView's helper each time the span is drawn.
		ds.setColor(LinkTextView.parseLinkColor(this.color));
		ds.setUnderlineText(false);
	}
}
