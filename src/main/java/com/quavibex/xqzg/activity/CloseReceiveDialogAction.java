/*
 * Dismisses an order-detail dialog and does nothing else. Unlike ReceiveOrderAction, it sends no
 * receipt request, so the order stays as it was.
 */
package com.quavibex.xqzg.activity;

import com.quavibex.xqzg.widget.dialog.MessageDialog;
import com.quavibex.xqzg.widget.dialog.DialogButtonListener;

class CloseReceiveDialogAction implements DialogButtonListener {

    final MyOrderDetailActivity activity;
    final MessageDialog dialog;

    CloseReceiveDialogAction(MyOrderDetailActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void perform() {
        dialog.dismiss();
    }
}
