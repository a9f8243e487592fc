/*
 * Dismisses its dialog, then requests deletion of the detail screen's current order through the
 * order engine. These are the same two steps, in the same order, that DeleteOrderAction performs.
 */
package com.quavibex.xqzg.activity;

import com.quavibex.xqzg.widget.dialog.MessageDialog;
import com.quavibex.xqzg.widget.dialog.DialogButtonListener;

class DeleteOrderConfirmAction implements DialogButtonListener {

    final MyOrderDetailActivity activity;
    final MessageDialog dialog;

    DeleteOrderConfirmAction(MyOrderDetailActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void perform() {
        dialog.dismiss();
        activity.orderEngine.deleteOrder(activity.order.getOrderId());
    }
}
