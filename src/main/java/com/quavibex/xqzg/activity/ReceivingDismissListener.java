package com.quavibex.xqzg.activity;

import com.quavibex.xqzg.widget.dialog.BaseDialog;
import com.quavibex.xqzg.widget.dialog.MessageDialog;

/**
 * Dialog button that only closes the dialog.
 */
class ReceivingDismissListener implements BaseDialog.DialogButtonListener {
    final ReceivingActivity activity;
    final MessageDialog dialog;

    ReceivingDismissListener(ReceivingActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onButtonClick() {
        dialog.dismiss();
    }
}
