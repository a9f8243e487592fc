/*
 * Paging and scroll-edge hooks for the refund list. Load-more advances pageNo and requests that
 * page of the member's refunds. Reaching the top restores the title, and reaching the bottom shows
 * a back-to-top hint.
 */
package com.quavibex.xqzg.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.widget.SwipeMenuRecyclerView;

class OrderRefundScrollListener implements SwipeMenuRecyclerView.LoadMoreListener {
    final OrderRefundListActivity activity;

    OrderRefundScrollListener(OrderRefundListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        if (activity.adapter.isLoading()) {
            // The page number goes up before the request, so from page 1 the next fetch asks for
            // page 2. This happens only while the adapter reports loading.
            activity.pageNo++;
            activity.orderEngine.getOrderRefundList(AccountManager.getInstance().getMemberId(), activity.pageNo);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int status) {

    }

    @Override
    public void onScrollToTop() {
        activity.restoreTitle();
    }

    @Override
    public void onScrollToBottom() {
        activity.showBackToTopHint();
    }

    @Override
    public void onScrolled(View view, int dx, int dy) {

    }
}
