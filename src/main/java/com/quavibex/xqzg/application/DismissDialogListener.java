package com.quavibex.xqzg.application;

import com.quavibex.xqzg.widget.dialog.DialogButtonListener;
import com.quavibex.xqzg.widget.dialog.MessageDialog;

/**
 * Dismiss-only button handler; the owner reference is held but not used.
 */
class DismissDialogListener implements DialogButtonListener {

    final AccountManager owner;

    final MessageDialog dialog;

    DismissDialogListener(AccountManager owner, MessageDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void perform() {
        dialog.dismiss();
    }
}
