package com.quavibex.xqzg.fragment;

import com.quavibex.xqzg.widget.dialog.BaseDialog;
import com.quavibex.xqzg.widget.dialog.MessageDialog;

class CancelReceiveAction implements BaseDialog.DialogButtonListener {
    final MyOrderItemListener owner;
    final MessageDialog dialog;

    CancelReceiveAction(MyOrderItemListener myOrderItemListener, MessageDialog messageDialog){
        owner = myOrderItemListener;
        dialog = messageDialog;
    }


    /**
     * Only closes the dialog; no request is sent.
     */
    @Override
    public void onClick() {
        dialog.dismiss();
    }
}
