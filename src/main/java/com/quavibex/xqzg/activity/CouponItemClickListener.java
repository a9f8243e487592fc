/*
 * Returns the tapped coupon to the calling screen. The coupon at the tapped position in couponList
 * goes into a result Intent under the "coupon" extra with RESULT_OK, and then the activity
 * finishes.
 */
package com.quavibex.xqzg.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quavibex.xqzg.adapter.CouponAdapter;
import com.quavibex.xqzg.model.CouponBean;

class CouponItemClickListener implements CouponAdapter.CouponClickListener {
    final SelectCouponActivity activity;

    CouponItemClickListener(SelectCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        CouponBean coupon = activity.couponList.get(position);
        Intent intent = new Intent();
        intent.putExtra("coupon", coupon);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
