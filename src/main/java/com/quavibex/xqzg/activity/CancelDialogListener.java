package com.quavibex.xqzg.activity;

import com.quavibex.xqzg.widget.dialog.BaseDialog;

/**
 * Cancel button of the delete confirmation.
 */
class CancelDialogListener implements BaseDialog.DialogButtonListener {
    final UnderlineUserClickListener owner;

    CancelDialogListener(UnderlineUserClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onButtonClick() {
        owner.activity.loadingDialog.dismiss();
    }
}
