/*
 * Requests the next page of balance details when the account detail list asks for more, and
 * ignores the other scroll callbacks.
 */
package com.quavibex.xqzg.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quavibex.xqzg.widget.SwipeMenuRecyclerView;

class AccountDetailLoadMoreListener implements SwipeMenuRecyclerView.LoadMoreListener{
    private final AccountBalanceDetailActivity activity;

    AccountDetailLoadMoreListener(AccountBalanceDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onLoadMore() {
        // The request goes out only while the adapter reports it is loading. pageIndex is raised
        // before the call, so a list showing page 1 asks for page 2.
        if (activity.adapter.isLoading()) {
            activity.pageIndex++;
            activity.userEngine.getBalanceDetail(activity.userId, activity.pageIndex);
        }
    }

    @Override
    public void onScrollToTop() {

    }

    @Override
    public void onScrollToBottom() {

    }

    @Override
    public void onScrolled(View itemView, int viewType, int position) {

    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int state) {

    }
}
