package com.quavibex.xqzg.fragment;

import com.quavibex.xqzg.widget.dialog.BaseDialog;
import com.quavibex.xqzg.widget.dialog.MessageDialog;

class CancelDeleteOrderAction implements BaseDialog.DialogButtonListener {
    final MyOrderItemListener owner;
    final MessageDialog dialog;

    CancelDeleteOrderAction(MyOrderItemListener myOrderItemListener, MessageDialog messageDialog)
    {
        owner = myOrderItemListener;
        dialog = messageDialog;
    }

    /**
     * Only closes the dialog; the order stays.
     */
    @Override
    public void onClick() {
        dialog.dismiss();
    }
}
