/*
 * Positive action of a dialog raised through ModifyPwdActivity's pay-password callback. It
 * dismisses the dialog, then launches SetPayPasswordActivity with an int extra named type set to
 * 3.
 */
package com.quavibex.xqzg.activity;

import android.content.Intent;

import com.quavibex.xqzg.widget.dialog.MessageDialog;
import com.quavibex.xqzg.widget.dialog.DialogButtonListener;

class GoSetPayPasswordAction implements DialogButtonListener {

    final ModifyPwdActivity.PayPwdCallback parent;
    final MessageDialog dialog;

    GoSetPayPasswordAction(ModifyPwdActivity.PayPwdCallback parent, MessageDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void perform() {
        dialog.dismiss();
        Intent intent = new Intent(parent.activity, SetPayPasswordActivity.class);
        intent.putExtra("type", 3);
        parent.activity.startActivity(intent);
    }
}
