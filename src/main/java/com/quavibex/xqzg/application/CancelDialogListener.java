/*
 * Dialog button action that only dismisses the MessageDialog it was built with, while keeping the
 * AccountManager passed alongside it.
 */
package com.quavibex.xqzg.application;

import com.quavibex.xqzg.widget.dialog.DialogButtonListener;
import com.quavibex.xqzg.widget.dialog.MessageDialog;

class CancelDialogListener implements DialogButtonListener {

    final AccountManager owner;

    final MessageDialog dialog;

    CancelDialogListener(AccountManager owner, MessageDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void perform() {
        dialog.dismiss();
    }
}
