package com.quavibex.xqzg.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Span of one matched link of a LinkTextView; a click goes to the listener of its kind (mask).
 */
class IndexedLinkSpan extends ClickableSpan {
	final LinkTextView view;
	final int mask;
	final String text;

	IndexedLinkSpan(LinkTextView view, int mask, String text) {
		this.view = view;
		this.mask = mask;
		this.text = text;
	}

	@Override
	public void onClick(View widget) {
		switch (mask) {
		case 1:
			if (view.httpListener != null) view.httpListener.onClick(text);
			break;
		case 2:
			if (view.phoneListener != null) view.phoneListener.onClick(text);
			break;
		case 4:
			if (view.userListener != null) view.userListener.onClick(text);
			break;
		case 8:
			if (view.titleListener != null) view.titleListener.onClick(text);
			break;
		case 32:
			if (view.emailListener != null) view.emailListener.onClick(text);
			break;
		case 64:
			if (view.agreementListener != null) view.agreementListener.onClick(text);
			break;
		default:
			if (view.miscListener != null) view.miscListener.onClick(text);
			break;
		}
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		switch (mask) {
		case 1: ds.setColor(LinkTextView.httpColor); break;
		case 2: ds.setColor(LinkTextView.phoneColor); break;
		case 4: ds.setColor(LinkTextView.mentionColor); break;
		case 8: ds.setColor(LinkTextView.topicColor); break;
		case 32: ds.setColor(LinkTextView.emailColor); break;
		case 64: ds.setColor(LinkTextView.agreementColor); break;
		default: ds.setColor(LinkTextView.otherColor); break;
		}
		ds.setUnderlineText(false);
	}
}
