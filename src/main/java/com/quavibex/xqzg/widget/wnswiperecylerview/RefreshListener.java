/*
 * Forwards the SwipeRefreshLayout refresh gesture to the owner's OnSwipeRecyclerListener. It reads
 * the listener at each refresh, so one set later still gets the call, and with none set nothing
 * happens.
 */
package com.quavibex.xqzg.widget.wnswiperecylerview;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final SwipeRecyclerView swipeRecyclerView;

    RefreshListener(SwipeRecyclerView swipeRecyclerView) {
        this.swipeRecyclerView = swipeRecyclerView;
    }

    @Override
    public void onRefresh() {

        if (swipeRecyclerView.listener != null) {
            swipeRecyclerView.listener.onRefresh();
        }
    }
}
