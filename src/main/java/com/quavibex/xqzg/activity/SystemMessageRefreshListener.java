package com.quavibex.xqzg.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quavibex.xqzg.application.RongImManager;
import com.quavibex.xqzg.widget.SwipeMenuRecyclerView;

/**
 * Scroll listener for the system message list; only reaching the top does anything, asking
 * RongImManager for older system history starting from the activity's lastMessageId.
 */
class SystemMessageRefreshListener implements SwipeMenuRecyclerView.LoadMoreListener {
    final SystemMessageActivity activity;

    SystemMessageRefreshListener(SystemMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollToTop() {
        // History is requested only while the adapter reports it is loading, so other hits at the
        // top are ignored.
        if (activity.adapter.isLoading()) {
            RongImManager.getInstance().loadSystemHistory(activity.lastMessageId);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView view, int newState) {
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onScrolled(View view, int dx, int dy) {
    }

    @Override
    public void onScrollToBottom() {
    }
}
