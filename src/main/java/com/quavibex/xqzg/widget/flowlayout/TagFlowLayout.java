/*
 * Lays out one child view per TagAdapter item inside a FlowLayout, and setAdapter builds every
 * child at once from the adapter's items.
 */
package com.quavibex.xqzg.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.quavibex.xqzg.widget.FlowLayout;

/**
 * FlowLayout filled from a TagAdapter.
 */
public class TagFlowLayout extends FlowLayout {

	public TagFlowLayout(Context context) {
		super(context);
	}

	public TagFlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@SuppressWarnings("unchecked")
	public void setAdapter(TagAdapter adapter) {
		// Old children are removed first, so a second call replaces the tags instead of adding to
		// them. The adapter must not be null.
		removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			addView(adapter.getView(this, i, adapter.getItem(i)));
		}
	}
}
