package com.quavibex.xqzg.widget;

import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * Staggered grid that also answers the first and last visible position over all its spans.
 */
public class SpanLayoutManager extends StaggeredGridLayoutManager {

	public SpanLayoutManager(int spanCount, int orientation) {
		super(spanCount, orientation);
	}

	public int findFirstVisiblePosition() {
		int[] positions = findFirstVisibleItemPositions(null);
		int first = positions[0];
		for (int position : positions) {
			first = Math.min(first, position);
		}
		return first;
	}

	public int findLastVisibleItemPosition() {
		int[] positions = findLastVisibleItemPositions(null);
		int last = positions[0];
		for (int position : positions) {
			last = Math.max(last, position);
		}
		return last;
	}
}
