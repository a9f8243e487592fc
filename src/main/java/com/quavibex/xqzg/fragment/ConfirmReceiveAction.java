/*
 * Confirm button of the confirm-receipt dialog. After dismissing it, this stores the row position
 * in the fragment's receivingPosition and sends a receiving request carrying the order's id and
 * number.
 */
package com.quavibex.xqzg.fragment;

import com.quavibex.xqzg.model.OrderResp;
import com.quavibex.xqzg.widget.dialog.DialogButtonListener;
import com.quavibex.xqzg.widget.dialog.MessageDialog;

class ConfirmReceiveAction implements DialogButtonListener {
    final MyOrderItemListener owner;
    final MessageDialog dialog;
    final int position;
    /**
     * Order captured when the dialog was built; both its id and its order number go into the
     * request.
     */
    final OrderResp order;

    ConfirmReceiveAction(MyOrderItemListener myOrderItemListener, MessageDialog messageDialog, int i, OrderResp orderResp){
        owner = myOrderItemListener;
        dialog = messageDialog;
        position = i;
        order = orderResp;
    }

    @Override
    public void perform() {
        dialog.dismiss();
        owner.fragment.receivingPosition = position;
        owner.fragment.orderEngine.orderReceiving(order.getOrderId(), order.getOrderNum());
    }
}
