/*
 * Loads further coupon pages for CouponsFragment when its swipe-menu list reaches the end; the
 * other scroll callbacks do nothing.
 */
package com.quavibex.xqzg.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.widget.SwipeMenuRecyclerView;

class CouponsScrollListener implements SwipeMenuRecyclerView.LoadMoreListener {
    final CouponsFragment fragment;

    CouponsScrollListener(CouponsFragment couponsFragment) {
       fragment = couponsFragment;
    }

    @Override
    public void onLoadMore() {
        // The adapter's loading flag gates paging. Only while it is set does the counter advance:
        // pageNo 1 becomes 2, and page 2 of pageSize coupons is requested, with the fixed 0 and
        // 0.0 arguments.
        if(fragment.adapter.isLoading()){
            fragment.pageNo++;
            fragment.userEngine.getCoupons(AccountManager.getInstance().getMemberId(), 0, fragment.pageSize, fragment.pageNo, 0.0);}
    }

    @Override
    public void onScrolled(View view, int position, int action) {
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
}
