/*
 * Scroll listener that keeps the recycler view's first and last visible positions up to date and,
 * when scrolling stops, sends top, bottom and load-more events to the owner's scroll listener.
 * onScrolled detects the layout manager type once, caches it on the view, and then reads the
 * visible positions, taking the largest last and smallest first across staggered spans.
 * onScrollStateChanged relies on those cached positions, so it sees the values from the latest
 * onScrolled call. Load-more is requested only while the loadingMore flag is clear, and the same
 * check can scroll the list back up by one row.
 */
package com.quavibex.xqzg.widget;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.quavibex.xqzg.widget.wnswiperecylerview.BaseRecyclerAdapter;

class SwipeMenuScrollListener extends RecyclerView.OnScrollListener {
	final SwipeMenuRecyclerView recyclerView;

	SwipeMenuScrollListener(SwipeMenuRecyclerView SwipeMenuRecyclerView) {
		this.recyclerView = SwipeMenuRecyclerView;
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerViews, int newState) {
		super.onScrollStateChanged(recyclerViews, newState);
		// Stored before the checks below, which read it back from the view.
		recyclerView.scrollState = newState;
		RecyclerView.LayoutManager manager = recyclerViews.getLayoutManager();
		// getChildCount is the number of attached child views, while getItemCount is the adapter's
		// item count.
		int totalItemCount = manager.getChildCount();
		int totalItemsy = manager.getItemCount();
		/**
		 * 滑动停止时，根据可见位置通知监听器
		 */
		if (newState == RecyclerView.SCROLL_STATE_IDLE) {
			// Bottom means the last visible position is at or past the final index, e.g. with 20
			// items a last visible position of 19 qualifies.
			if (recyclerView.lastVisiblePosition >= totalItemsy - 1) {
				if (recyclerView.scrollListener != null) {
					recyclerView.scrollListener.onScrollToBottom();
				}
			}
			// Any value up to 0 counts as top; when every item fits on screen, top and bottom both
			// fire in the same stop.
			if (recyclerView.firstVisiblePosition <= 0) {
				if (recyclerView.scrollListener != null) {
					recyclerView.scrollListener.onScrollToTop();
				}
			}
		}
		/**
		 * 滑动停止且最后的条目可见时，加载更多
		 */
		if (totalItemCount > 0 && recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE
				&& recyclerView.lastVisiblePosition >= totalItemsy - 1) {
			// Asked once; the owner clears loadingMore when the adapter's data changes.
			if (recyclerView.scrollListener != null && !recyclerView.loadingMore) {
				recyclerView.loadingMore = true;
				recyclerView.scrollListener.onLoadMore();
			}
			// The cast requires a BaseRecyclerAdapter; any other adapter throws
			// ClassCastException, which the catch swallows, so only this nudge is skipped.
			try {
				if (!((BaseRecyclerAdapter) recyclerViews.getAdapter()).isLoading()
						&& !recyclerViews.canScrollVertically(1)) {
					// Nudges only when some items are not visible, e.g. positions 12 to 19 of 20
					// give 8 < 20, but 0 to 19 gives 20 and no nudge.
					if (recyclerView.lastVisiblePosition - recyclerView.firstVisiblePosition + 1 < totalItemsy) {
						View child = manager.findViewByPosition(recyclerView.lastVisiblePosition);
						if (child != null) {
							// A negative dy scrolls the content back up by the measured height of
							// the last visible child.
							int dy = -child.getMeasuredHeight();
							recyclerViews.smoothScrollBy(0, dy);
						}
					}
				}
			} catch (Exception e) {
				// Nothing to do here
			}
		}
		// The owner's listener hears every state change, after the events above.
		if (recyclerView.scrollListener != null) {
			recyclerView.scrollListener.onScrollStateChanged(recyclerViews, newState);
		}
	}

	@Override
	public void onScrolled(RecyclerView recyclerViews, int dx, int dy) {
		super.onScrolled(recyclerViews, dx, dy);
		RecyclerView.LayoutManager manager = recyclerViews.getLayoutManager();
		/**
		 * 获取layoutmanager类型
		 */
		if (recyclerView.layoutManagerType == null) {
			if (manager instanceof GridLayoutManager) {
				recyclerView.layoutManagerType = OnRcvScrollListener.LAYOUT_MANAGER_TYPE.GRID;
			} else if (manager instanceof LinearLayoutManager) {
				recyclerView.layoutManagerType = OnRcvScrollListener.LAYOUT_MANAGER_TYPE.LINEAR;
			} else if (manager instanceof StaggeredGridLayoutManager) {
				recyclerView.layoutManagerType = OnRcvScrollListener.LAYOUT_MANAGER_TYPE.STAGGERED_GRID;
			} else {
				throw new RuntimeException(
						"Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
			}
		}
		/**
		 * 获取当前可见条目的位置
		 */
		switch (recyclerView.layoutManagerType) {
		case LINEAR:
			recyclerView.lastVisiblePosition = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
			recyclerView.firstVisiblePosition = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
			break;
		case GRID:
			recyclerView.lastVisiblePosition = ((GridLayoutManager) manager).findLastVisibleItemPosition();
			recyclerView.firstVisiblePosition = ((GridLayoutManager) manager).findFirstVisibleItemPosition();
			break;
		case STAGGERED_GRID:
			StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) manager;
			// Arrays sized to the span count are allocated once and reused, so a later change in
			// span count does not resize them.
			if (recyclerView.lastPositions == null) {
				recyclerView.lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
			}

			if (recyclerView.firstPositions == null) {
				recyclerView.firstPositions = new int[staggeredGridLayoutManager.getSpanCount()];
			}
			staggeredGridLayoutManager.findLastVisibleItemPositions(recyclerView.lastPositions);
			// Keeps the largest last position and the smallest first position across spans, e.g.
			// last positions {8, 9} give 9.
			recyclerView.lastVisiblePosition = recyclerView.findMax(recyclerView.lastPositions);
			staggeredGridLayoutManager.findFirstVisibleItemPositions(recyclerView.firstPositions);
			recyclerView.firstVisiblePosition = recyclerView.findMinPosition(recyclerView.firstPositions);
			break;
		}
		// Forwarded after the positions are updated, so the owner's listener sees fresh values.
		if (recyclerView.scrollListener != null) {
			recyclerView.scrollListener.onScrolled(recyclerViews, dx, dy);
		}
	}
}
