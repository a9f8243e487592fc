/*
 * Cancel button of the order-deletion dialog. It only dismisses the dialog it was given, so no
 * request is sent and the order list stays as it is.
 */
package com.quavibex.xqzg.fragment;

import com.quavibex.xqzg.widget.dialog.DialogButtonListener;
import com.quavibex.xqzg.widget.dialog.MessageDialog;

class CancelDeleteOrderAction implements DialogButtonListener {
    final MyOrderItemListener owner;
    final MessageDialog dialog;

    CancelDeleteOrderAction(MyOrderItemListener myOrderItemListener, MessageDialog messageDialog)
    {
        owner = myOrderItemListener;
        dialog = messageDialog;
    }

    @Override
    public void perform() {
        dialog.dismiss();
    }
}
