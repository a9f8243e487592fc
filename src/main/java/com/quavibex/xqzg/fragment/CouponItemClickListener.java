/*
 * Handles a tap on a coupon row by reading the coupon at that position from the fragment's coupons
 * list. Only coupons whose used type equals 20 react: each reports a behavior event and then opens
 * either that goods item's detail page or category 1. Taps on coupons of any other used type do
 * nothing.
 */
package com.quavibex.xqzg.fragment;

import android.view.View;

import com.quavibex.xqzg.adapter.CouponAdapter;
import com.quavibex.xqzg.application.BehaviorTracker;
import com.quavibex.xqzg.model.CouponBean;
import com.quavibex.xqzg.utils.Navigator;

class CouponItemClickListener implements CouponAdapter.CouponClickListener {
    
    final CouponsFragment fragment;

    CouponItemClickListener(CouponsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes fragment.coupons directly, so the adapter's rows must match that
        // list's order.
        CouponBean coupon = fragment.coupons.get(position);
        final int USED_TYPE_NOGROUP = 20;
        if (coupon.getUsedType() == USED_TYPE_NOGROUP) {
            // A goods id of zero or below falls back to category 1.
            if (coupon.getGoodsId() > 0) {
                BehaviorTracker.getInstance().report(fragment.getActivity(), 34, "商品详情", String.valueOf(coupon
                        .getGoodsId()));
                Navigator.openGoodsDetail(fragment.getActivity(), coupon.getGoodsId());
            } else {
                BehaviorTracker.getInstance().report(fragment.getActivity(), 34, "分类", String.valueOf(1));
                Navigator.openCategory(fragment.getActivity(), 1);
            }
        }
    }
}
