/*
 * Load-more hook for the order message list. When the end of the list is reached, it asks
 * RongImManager for older order history before activity.lastMessageId. The other scroll callbacks
 * do nothing.
 */
package com.quavibex.xqzg.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quavibex.xqzg.application.RongImManager;
import com.quavibex.xqzg.widget.SwipeMenuRecyclerView;

class OrderMessageScrollListener implements SwipeMenuRecyclerView.LoadMoreListener {
    final OrderMessageActivity activity;

    OrderMessageScrollListener(OrderMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // The history request is sent only while adapter.isLoading() is true. Otherwise this call
        // has no effect.
        if (activity.adapter.isLoading()) {
            RongImManager.getInstance().loadOrderHistory(activity.lastMessageId);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int status) {

    }

    @Override
    public void onScrollToTop() {

    }

    @Override
    public void onScrollToBottom() {

    }

    @Override
    public void onScrolled(View view, int dx, int dy) {

    }
}
