/*
 * Pages MyOrderFragment's order list as its swipe-menu list reaches the end, and notifies the host
 * activity when the list reaches the top.
 */
package com.quavibex.xqzg.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quavibex.xqzg.activity.MyOrderActivity;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.widget.SwipeMenuRecyclerView;

class MyOrderScrollListener implements SwipeMenuRecyclerView.LoadMoreListener {
    final MyOrderFragment fragment;

    MyOrderScrollListener(MyOrderFragment myOrderFragment){
        fragment = myOrderFragment;
    }

    @Override
    public void onScrolled(View view, int position, int action) {

    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

    }

    @Override
    public void onLoadMore() {
        // Nothing is requested while the fragment's loading flag is set or the adapter's loading
        // flag is clear. Otherwise pageNumber advances, for example from 2 to 3, and page 3 of
        // this tab's orders is requested.
        if (!fragment.loading) {
            if (fragment.adapter.isLoading()) {
                fragment.pageNumber++;


                fragment.orderEngine.getOrderList(AccountManager.getInstance().getMemberId(), fragment.requestType, fragment.pageNumber);
            } else if (fragment.recyclerView.getItemAnimator().isRunning()) {

            }
        }
    }

    /**
     * The host activity must be a MyOrderActivity, or the cast throws ClassCastException.
     */
    @Override
    public void onScrollToTop() {
        ((MyOrderActivity) fragment.activity).onDataChanged();
    }

    @Override
    public void onScrollToBottom() {
    }
}
