/*
 * Watches the inner list of a SwipeRecyclerView and writes its state into that view's
 * package-visible fields. onScrolled records the first and last visible adapter positions for the
 * cached layout manager kind. onScrollStateChanged uses those values when scrolling stops: with
 * the last row in view it asks the listener for more data and, when nothing is loading, scrolls
 * back up by the last row's height. Both callbacks are passed on to the OnSwipeRecyclerListener
 * when one is set.
 */
package com.quavibex.xqzg.widget.wnswiperecylerview;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

class ScrollListener extends RecyclerView.OnScrollListener {
    final SwipeRecyclerView swipeRecyclerView;

    ScrollListener(SwipeRecyclerView swipeRecyclerView) {
        this.swipeRecyclerView = swipeRecyclerView;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        swipeRecyclerView.scrollState = newState;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();

        // lastVisiblePosition comes from the latest onScrolled, so the test means the last adapter
        // row, which is the footer when data exists, was in view when scrolling stopped.
        if (visibleItemCount > 0 && swipeRecyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE &&
                swipeRecyclerView.lastVisiblePosition >= totalItemCount - 1) {

            // onLoadMore runs before the loading flag is read, so a listener that calls
            // setLoading(true) here keeps the footer's loading layout in view.
            if (swipeRecyclerView.listener != null) {
                swipeRecyclerView.listener.onLoadMore();
            }

            // The cast requires the list's adapter to be a BaseRecyclerAdapter; it is also stored
            // on the owner.
            swipeRecyclerView.adapter = (BaseRecyclerAdapter) recyclerView.getAdapter();
            // Scrolls back only when the list can't move further down and not every row fits on
            // screen: rows 12 to 20 of 21 span 9, so the footer is scrolled away, while a list
            // shown whole stays put.
            if (!swipeRecyclerView.adapter.isLoading() && !ViewCompat.canScrollVertically(recyclerView,1)
                    && swipeRecyclerView.lastVisiblePosition - swipeRecyclerView.firstVisiblePosition + 1 < totalItemCount) {
            	
                View v = layoutManager.findViewByPosition(swipeRecyclerView.lastVisiblePosition);
                if (v != null) {
                    recyclerView.smoothScrollBy(0, -v.getMeasuredHeight());
                }
            }
        }

        if (swipeRecyclerView.listener != null) {
            swipeRecyclerView.listener.onScrollStateChanged(recyclerView, newState);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        // The layout manager kind is detected once and cached on the owner; any other manager
        // throws.
        if (swipeRecyclerView.layoutManagerType == null) {
            if (layoutManager instanceof LinearLayoutManager) {
                swipeRecyclerView.layoutManagerType = SwipeRecyclerView.LAYOUT_MANAGER_TYPE.LINEAR;
            } else if (layoutManager instanceof GridLayoutManager) {
                swipeRecyclerView.layoutManagerType = SwipeRecyclerView.LAYOUT_MANAGER_TYPE.GRID;
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                swipeRecyclerView.layoutManagerType = SwipeRecyclerView.LAYOUT_MANAGER_TYPE.STAGGERED_GRID;
            } else {
                throw new RuntimeException(
                        "Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
            }
        }

        switch (swipeRecyclerView.layoutManagerType) {
            case LINEAR:
                swipeRecyclerView.lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                swipeRecyclerView.firstVisiblePosition=((LinearLayoutManager)layoutManager).findFirstVisibleItemPosition();
                break;
            case GRID:
                swipeRecyclerView.lastVisiblePosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                swipeRecyclerView.lastVisiblePosition = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
                break;
            case STAGGERED_GRID:
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                // Arrays sized to the span count are allocated on first use and refilled on each
                // scroll.
                if (swipeRecyclerView.lastVisiblePositions == null) {
                    swipeRecyclerView.lastVisiblePositions = new int[staggeredGridLayoutManager.getSpanCount()];
                }
                if(swipeRecyclerView.firstVisiblePositions==null){
                    swipeRecyclerView.firstVisiblePositions=new int[staggeredGridLayoutManager.getSpanCount()];
                }
                staggeredGridLayoutManager.findLastVisibleItemPositions(swipeRecyclerView.lastVisiblePositions);
                // Per-span positions are reduced to one value each: last [14, 15] gives 15, and
                // first [6, 7] gives 6.
                swipeRecyclerView.lastVisiblePosition = SwipeRecyclerView.findMaxPosition(swipeRecyclerView, swipeRecyclerView.lastVisiblePositions);
                staggeredGridLayoutManager.findFirstVisibleItemPositions(swipeRecyclerView.firstVisiblePositions);
                swipeRecyclerView.firstVisiblePosition=swipeRecyclerView.findMin(swipeRecyclerView.firstVisiblePositions);
                break;
        }

        if (swipeRecyclerView.listener != null) {
            swipeRecyclerView.listener.onScrolled(recyclerView, dx, dy);
        }
    }
}
