/*
 * Cancel button of the confirm-receipt dialog. Dismissing the dialog passed at construction is its
 * only effect, so the order keeps its status and no request is made.
 */
package com.quavibex.xqzg.fragment;

import com.quavibex.xqzg.widget.dialog.DialogButtonListener;
import com.quavibex.xqzg.widget.dialog.MessageDialog;

class CancelReceiveAction implements DialogButtonListener {
    final MyOrderItemListener owner;
    final MessageDialog dialog;

    CancelReceiveAction(MyOrderItemListener myOrderItemListener, MessageDialog messageDialog){
        owner = myOrderItemListener;
        dialog = messageDialog;
    }


    @Override
    public void perform() {
        dialog.dismiss();
    }
}
