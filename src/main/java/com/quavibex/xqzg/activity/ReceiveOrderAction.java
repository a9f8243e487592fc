/*
 * Confirm action for receiving an order. It sends the receipt request with the order's id and
 * order number, then dismisses the dialog.
 */
package com.quavibex.xqzg.activity;

import com.quavibex.xqzg.widget.dialog.MessageDialog;
import com.quavibex.xqzg.widget.dialog.DialogButtonListener;

class ReceiveOrderAction implements DialogButtonListener {

    final MyOrderDetailActivity activity;
    final MessageDialog dialog;

    ReceiveOrderAction(MyOrderDetailActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void perform() {
        // The request is issued before dismissal, the reverse of the order the delete actions use.
        activity.orderEngine.orderReceiving(activity.order.getOrderId(), activity.order.getOrderNum());
        dialog.dismiss();
    }
}
