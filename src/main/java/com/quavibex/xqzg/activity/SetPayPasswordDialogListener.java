/*
 * Dialog button that sends the user from the fill orders screen to the pay password setup screen,
 * with no type extra.
 */
package com.quavibex.xqzg.activity;

import android.content.Intent;

import com.quavibex.xqzg.widget.dialog.DialogButtonListener;
import com.quavibex.xqzg.widget.dialog.MessageDialog;

class SetPayPasswordDialogListener implements DialogButtonListener {

    final FillOrdersActivity.UserCallbackHandler callback;

    final MessageDialog dialog;

    SetPayPasswordDialogListener(FillOrdersActivity.UserCallbackHandler callback,
                                 MessageDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void perform() {
        // The dialog is dismissed before the setup screen starts.
        dialog.dismiss();
        Intent intent = new Intent(callback.fillOrdersActivity, SetPayPasswordActivity.class);
        // Request code 1002 delivers the setup result back to the fill orders activity.
        callback.fillOrdersActivity.startActivityForResult(intent, 1002);
    }
}
