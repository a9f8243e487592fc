package com.quavibex.xqzg.application;

import com.quavibex.xqzg.widget.dialog.BaseDialog;
import com.quavibex.xqzg.widget.dialog.MessageDialog;

/**
 * Dismiss-only button handler; the owner reference is held but not used.
 */
class DismissDialogListener implements BaseDialog.DialogButtonListener {

    final AccountManager owner;

    final MessageDialog dialog;

    DismissDialogListener(AccountManager owner, MessageDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick() {
        dialog.dismiss();
    }
}
