/*
 * Confirm action for deleting an order. It dismisses the dialog first, then asks the order engine
 * to delete the order shown on the detail screen, identified by its id.
 */
package com.quavibex.xqzg.activity;

import com.quavibex.xqzg.widget.dialog.MessageDialog;
import com.quavibex.xqzg.widget.dialog.DialogButtonListener;

class DeleteOrderAction implements DialogButtonListener {

    final MyOrderDetailActivity activity;
    final MessageDialog dialog;

    DeleteOrderAction(MyOrderDetailActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void perform() {
        dialog.dismiss();
        activity.orderEngine.deleteOrder(activity.order.getOrderId());
    }
}
