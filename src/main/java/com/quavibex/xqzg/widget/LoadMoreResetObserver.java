package com.quavibex.xqzg.widget;

import android.support.v7.widget.RecyclerView;

/**
 * Lets the owning list ask for another page once the adapter's items have changed.
 */
class LoadMoreResetObserver extends RecyclerView.AdapterDataObserver {
	final SwipeMenuRecyclerView recyclerView;

	LoadMoreResetObserver(SwipeMenuRecyclerView recyclerView) {
		this.recyclerView = recyclerView;
	}

	@Override
	public void onChanged() {
		recyclerView.loadingMore = false;
	}

	@Override
	public void onItemRangeInserted(int positionStart, int itemCount) {
		recyclerView.loadingMore = false;
	}

	@Override
	public void onItemRangeRemoved(int positionStart, int itemCount) {
		recyclerView.loadingMore = false;
	}
}
