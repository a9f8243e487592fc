/*
 * Data observer that asks the recycler view to refresh its empty state on each whole-data change;
 * the finer notifications such as inserts are not overridden here.
 */
package com.quavibex.xqzg.widget;

import android.support.v7.widget.RecyclerView;

class EmptyViewObserver extends RecyclerView.AdapterDataObserver {
	final EmptyRecyclerView recyclerView;

	EmptyViewObserver(EmptyRecyclerView recyclerView) {
		this.recyclerView = recyclerView;
	}

	@Override
	public void onChanged() {
		super.onChanged();
		this.recyclerView.refreshEmptyState();
	}
}
