package com.quavibex.xqzg.fragment;

import com.quavibex.xqzg.widget.SwipeMenuRecyclerView;

/**
 * Asks the discovery tab for the next page of notes when its list reaches the end, unless a page
 * is loading or the last page is in.
 */
class HomeDiscoveryLoadMoreListener implements SwipeMenuRecyclerView.LoadMoreListener {

    final HomeDiscoveryFragment fragment;

    HomeDiscoveryLoadMoreListener(HomeDiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // No request while one is in flight, and none after the last page. The next page is
        // lastLoadedPage + 1, e.g. 3 after page 2.
        if (!fragment.loading && fragment.notesAdapter.isLoading()) {
            fragment.pageIndex = fragment.lastLoadedPage + 1;
            fragment.loadData();
        }
    }
}
