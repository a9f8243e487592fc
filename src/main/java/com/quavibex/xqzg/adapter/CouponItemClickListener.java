/*
 * Forwards a tap on a coupon row to CouponAdapter's CouponClickListener with the bind-time
 * position, and ignores it when no listener is set.
 */
package com.quavibex.xqzg.adapter;

import android.view.View;

class CouponItemClickListener implements View.OnClickListener {
    final CouponAdapter adapter;
    final int position;

    CouponItemClickListener(CouponAdapter couponAdapter, int i) {
        this.adapter = couponAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.clickListener != null) {
            this.adapter.clickListener.onItemClick(view, this.position);
        }
    }
}
