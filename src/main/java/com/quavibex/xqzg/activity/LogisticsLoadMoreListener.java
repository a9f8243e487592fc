/*
 * Loads older logistics messages when the list asks for more, passing the activity's lastMessageId
 * to the IM manager, and ignores the other scroll callbacks.
 */
package com.quavibex.xqzg.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quavibex.xqzg.application.RongImManager;
import com.quavibex.xqzg.widget.SwipeMenuRecyclerView;

class LogisticsLoadMoreListener implements SwipeMenuRecyclerView.LoadMoreListener{
    private final LogisticsMessageActivity activity;

    LogisticsLoadMoreListener(LogisticsMessageActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onLoadMore() {
        // The history request goes out only while the message adapter reports loading.
        // lastMessageId is only read here, so the activity has to keep it current between pages.
        if (activity.messageAdapter.isLoading()) {
            RongImManager.getInstance().loadLogisticsHistory(activity.lastMessageId);
        }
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

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int state) {

    }
}
