package com.quavibex.xqzg.activity;

import com.quavibex.xqzg.widget.dialog.DialogButtonListener;

/**
 * Cancel button of the delete-member dialog; it dismisses whatever dialog is stored in the
 * activity's deleteDialog field, without sending any request.
 */
class CancelDialogListener implements DialogButtonListener {
    final UnderlineUserClickListener owner;

    CancelDialogListener(UnderlineUserClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void perform() {
        owner.activity.deleteDialog.dismiss();
    }
}
