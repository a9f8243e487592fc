package com.quavibex.xqzg.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.widget.SwipeMenuRecyclerView;

/**
 * Load-more hook for the coupon list, 20 coupons per page.
 */
class SelectCouponScrollListener implements SwipeMenuRecyclerView.a {
    final SelectCouponActivity activity;

    SelectCouponScrollListener(SelectCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        if (activity.adapter.hasMore()) {
            // The page is advanced before the request so it names the page being fetched.
            activity.pageNo++;
            activity.couponEngine.getCoupons(AccountManager.getInstance().getMemberId(), activity.couponStatus, 20, activity.pageNo, activity.couponSearch);
        }
    }

    @Override
    public void a(RecyclerView recyclerView, int status) {

    }

    @Override
    public void b() {

    }

    @Override
    public void c() {

    }

    @Override
    public void a(View View, int l, int r) {

    }
}
