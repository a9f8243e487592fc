/*
 * Confirm button of the order-deletion dialog. It closes the dialog, stores the list position on
 * the fragment as deletePosition, then asks the order engine to delete the order by its id.
 */
package com.quavibex.xqzg.fragment;

import com.quavibex.xqzg.model.OrderResp;
import com.quavibex.xqzg.widget.dialog.DialogButtonListener;
import com.quavibex.xqzg.widget.dialog.MessageDialog;

class ConfirmDeleteOrderAction implements DialogButtonListener {
    final MyOrderItemListener owner;
    final MessageDialog dialog;
    /**
     * Adapter position of the order, captured when the dialog was built.
     */
    final int position;
    final OrderResp order;

    ConfirmDeleteOrderAction(MyOrderItemListener myOrderItemListener, MessageDialog messageDialog, int i, OrderResp orderResp)
    {
        owner = myOrderItemListener;
        dialog = messageDialog;
        position = i;
        order = orderResp;
    }

    @Override
    public void perform() {
        dialog.dismiss();
        owner.fragment.deletePosition = position;
        owner.fragment.orderEngine.deleteOrder(order.getOrderId());

    }
}
