/*
 * Dialog button action for the pay flow. It dismisses the message dialog and starts
 * SetPayPasswordActivity with type 3 for a result, from the activity held by the PayActivity
 * callback.
 */
package com.quavibex.xqzg.activity;

import android.content.Intent;

import com.quavibex.xqzg.widget.dialog.DialogButtonListener;
import com.quavibex.xqzg.widget.dialog.MessageDialog;

class PayPasswordSetupListener implements DialogButtonListener {
    final PayActivity.PayCallback callback;
    final MessageDialog dialog;

    PayPasswordSetupListener(PayActivity.PayCallback callback, MessageDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void perform() {
        dialog.dismiss();
        Intent intent = new Intent(callback.activity, SetPayPasswordActivity.class);
        intent.putExtra("type", 3);
        // Request code 0x1002 (4098) is what onActivityResult uses to recognize the return from
        // this screen.
        callback.activity.startActivityForResult(intent, 0x1002);
    }
}
