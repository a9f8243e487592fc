/*
 * Cancel-button action for the delete-conversation confirmation built by MessageItemListener. It
 * only dismisses the dialog, so the conversation is kept.
 */
package com.quavibex.xqzg.activity;

import com.quavibex.xqzg.widget.dialog.MessageDialog;
import com.quavibex.xqzg.widget.dialog.DialogButtonListener;

class DismissDialogAction implements DialogButtonListener {

    final MessageItemListener parent;
    final MessageDialog dialog;

    DismissDialogAction(MessageItemListener parent, MessageDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void perform() {
        dialog.dismiss();
    }
}
