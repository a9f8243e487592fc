package com.quavibex.xqzg.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Passes a pull on a home tab's refresh layout to the tab.
 */
class HomeTabRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final HomeTabFragment fragment;

    HomeTabRefreshListener(HomeTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Same as the tab host's refresh(): back to page 1, then loadData.
        fragment.onRefresh();
    }
}
