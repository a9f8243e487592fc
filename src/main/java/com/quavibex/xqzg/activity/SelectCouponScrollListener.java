/*
 * Paging for the coupon picker. While the adapter reports loading, load-more advances pageNo and
 * requests the member's coupons for activity.goodsId and payAmount. The other scroll callbacks do
 * nothing.
 */
package com.quavibex.xqzg.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.widget.SwipeMenuRecyclerView;

class SelectCouponScrollListener implements SwipeMenuRecyclerView.LoadMoreListener {
    final SelectCouponActivity activity;

    SelectCouponScrollListener(SelectCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        if (activity.adapter.isLoading()) {
            activity.pageNo++;
            // pageNo is raised before the call, so from page 1 this request asks for page 2. The
            // fixed 40 is passed in the slot after goodsId.
            activity.userEngine.getCoupons(AccountManager.getInstance().getMemberId(), activity.goodsId, 40, activity.pageNo, activity.payAmount);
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
