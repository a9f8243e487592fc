/*
 * Dialog button action that only dismisses the given message dialog and leaves the receiving
 * activity unchanged.
 */
package com.quavibex.xqzg.activity;

import com.quavibex.xqzg.widget.dialog.DialogButtonListener;
import com.quavibex.xqzg.widget.dialog.MessageDialog;

class ReceivingDismissListener implements DialogButtonListener {
    final ReceivingActivity activity;
    final MessageDialog dialog;

    ReceivingDismissListener(ReceivingActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void perform() {
        dialog.dismiss();
    }
}
