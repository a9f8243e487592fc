/*
 * Paging listener for the shares screen. On load-more it advances pageNo and fetches either the
 * user's shares (listType 0) or the collection (any other listType). Scrolling to the top triggers
 * a full refresh.
 */
package com.quavibex.xqzg.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.widget.SwipeMenuRecyclerView;

class MySharesLoadListener implements SwipeMenuRecyclerView.LoadMoreListener {

    final MySharesActivity activity;

    MySharesLoadListener(MySharesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // The page counter advances and a request goes out only when the adapter's isLoading()
        // returns true; otherwise the callback does nothing.
        if (activity.adapter.isLoading()) {
            activity.pageNo++;
            if (activity.listType == 0) {
                activity.userEngine.getUserShares(AccountManager.getInstance().getMemberId(), activity.pageNo);
            } else {
                activity.userEngine.getUserCollection(AccountManager.getInstance().getMemberId(), activity.pageNo);
            }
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

    @Override
    public void onScrollToTop() {
        activity.onRefresh();
    }
}
