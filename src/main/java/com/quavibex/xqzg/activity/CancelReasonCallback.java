/*
 * Takes the refund reason from the cancel dialog and, when one was chosen, asks the order engine
 * to cancel the shown order for the current member.
 */
package com.quavibex.xqzg.activity;

import android.text.TextUtils;

import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.utils.DialogHelper;
import com.quavibex.xqzg.utils.ToastUtil;

class CancelReasonCallback implements DialogHelper.ReasonCallback {

    final MyOrderDetailActivity activity;

    CancelReasonCallback(MyOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReasonSelected(String reason) {
        // A null or empty reason only shows a toast, and no request goes out.
        if (TextUtils.isEmpty(reason)) {
            ToastUtil.showShort("请选择退款原因");
        } else {
            activity.orderEngine.cancelOrder(activity.order.getOrderId(), AccountManager.getInstance().getMemberId(), reason);
        }
    }
}
