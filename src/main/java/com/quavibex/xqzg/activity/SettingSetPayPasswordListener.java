/*
 * Settings-screen dialog action. It dismisses the message dialog and opens SetPayPasswordActivity
 * with type 3 from the activity held by the PayPwdCallback.
 */
package com.quavibex.xqzg.activity;

import android.content.Intent;

import com.quavibex.xqzg.widget.dialog.DialogButtonListener;
import com.quavibex.xqzg.widget.dialog.MessageDialog;

class SettingSetPayPasswordListener implements DialogButtonListener {
    final SettingActivity.PayPwdCallback listener;
    final MessageDialog dialog;

    SettingSetPayPasswordListener(SettingActivity.PayPwdCallback listener, MessageDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void perform() {
        dialog.dismiss();
        Intent intent = new Intent(listener.activity, SetPayPasswordActivity.class);
        intent.putExtra("type", 3);
        // Started with plain startActivity, so unlike the pay flow's launch with a request code,
        // no result comes back.
        listener.activity.startActivity(intent);
    }
}
