package com.quavibex.xqzg.activity;

import android.content.DialogInterface;

/**
 * Dialog button handler that only closes the dialog it was clicked in; the stored activity is not
 * touched.
 */
class DismissDialogListener implements DialogInterface.OnClickListener {
    final WithdrawAccountActivity activity;

    DismissDialogListener(WithdrawAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
