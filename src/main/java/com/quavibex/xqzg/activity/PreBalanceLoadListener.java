/*
 * Load-more listener for the pre-balance detail list. Each accepted load-more increments pageIndex
 * and fetches that page for the activity's userId; the other scroll callbacks do nothing.
 */
package com.quavibex.xqzg.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quavibex.xqzg.widget.SwipeMenuRecyclerView;

class PreBalanceLoadListener implements SwipeMenuRecyclerView.LoadMoreListener {

    final AccountPreBalanceDetailActivity activity;

    PreBalanceLoadListener(AccountPreBalanceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollToTop() {

    }

    @Override
    public void onLoadMore() {
        // Runs only while the adapter's isLoading() is true. For example, pageIndex 1 becomes 2
        // and page 2 is requested.
        if (activity.adapter.isLoading()) {
            activity.pageIndex++;
            activity.userEngine.getPreBalanceDetail(activity.userId, activity.pageIndex);
        }
    }

    @Override
    public void onScrolled(View view, int dx, int dy) {

    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

    }

    @Override
    public void onScrollToBottom() {

    }
}
