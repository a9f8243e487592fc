/*
 * Pages deposit withdrawal records as the list loads more. Only onLoadMore acts; all other
 * callbacks are empty.
 */
package com.quavibex.xqzg.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quavibex.xqzg.widget.SwipeMenuRecyclerView;

class DepositRecordScrollListener implements SwipeMenuRecyclerView.LoadMoreListener {

    final DepositRecordActivity activity;

    DepositRecordScrollListener(DepositRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

    }

    @Override
    public void onScrollToTop() {

    }

    @Override
    public void onScrollToBottom() {

    }

    @Override
    public void onLoadMore() {
        // The next page is requested only while the adapter reports isLoading as true. pageIndex
        // is raised first, so the request asks for the new index.
        if (activity.adapter.isLoading()) {
            activity.pageIndex++;
            activity.userEngine.getWithdraw(activity.userId, activity.pageIndex);
        }
    }

    @Override
    public void onScrolled(View view, int menuId, int position) {
    }
}
