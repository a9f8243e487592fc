package com.quavibex.xqzg.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * RecyclerView whose rows may be SwipeMenuLayouts, and which asks its LoadMoreListener for the
 * next page once the end of the list is reached. It does not ask again until the adapter's data
 * changes (the page arrived, or the list was reloaded).
 */
public class SwipeMenuRecyclerView extends RecyclerView {

	LoadMoreListener scrollListener;
	OnRcvScrollListener.LAYOUT_MANAGER_TYPE layoutManagerType;
	int scrollState;
	int[] firstPositions;
	int[] lastPositions;
	int firstVisiblePosition;
	int lastVisiblePosition;
	/** Set when onLoadMore fires; cleared by LoadMoreResetObserver when the data changes. */
	boolean loadingMore;
	/** 1: the menu sits at the right and opens with a swipe to the left; -1: the other way. */
	int swipeDirection = 1;
	private final Interpolator openInterpolator = new DecelerateInterpolator();
	private final Interpolator closeInterpolator = new AccelerateInterpolator();
	private final LoadMoreResetObserver resetObserver = new LoadMoreResetObserver(this);

	public SwipeMenuRecyclerView(Context context) {
		this(context, null);
	}

	public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SwipeMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		addOnScrollListener(new SwipeMenuScrollListener(this));
	}

	public void setOnScrollAndRefreshListener(LoadMoreListener listener) {
		this.scrollListener = listener;
	}

	public void setSwipeDirection(int direction) {
		this.swipeDirection = direction;
	}

	public Interpolator getOpenInterpolator() {
		return openInterpolator;
	}

	public Interpolator getCloseInterpolator() {
		return closeInterpolator;
	}

	@Override
	public void setAdapter(Adapter adapter) {
		Adapter old = getAdapter();
		if (old != null) {
			old.unregisterAdapterDataObserver(resetObserver);
		}
		super.setAdapter(adapter);
		if (adapter != null) {
			adapter.registerAdapterDataObserver(resetObserver);
		}
		loadingMore = false;
	}

	int findMax(int[] positions) {
		int max = positions[0];
		for (int value : positions) {
			max = Math.max(max, value);
		}
		return max;
	}

	int findMinPosition(int[] positions) {
		int min = positions[0];
		for (int value : positions) {
			min = Math.min(min, value);
		}
		return min;
	}

	/**
	 * Scroll and paging callbacks. Every method has an empty default, so a screen implements only
	 * the ones it needs.
	 */
	public interface LoadMoreListener {
		/** The list came to rest with its last item visible. */
		default void onLoadMore() {
		}

		default void onScrollToTop() {
		}

		default void onScrollToBottom() {
		}

		default void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		}

		default void onScrolled(View view, int dx, int dy) {
		}
	}
}
