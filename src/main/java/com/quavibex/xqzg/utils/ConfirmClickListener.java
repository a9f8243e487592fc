/*
 * Click handler that closes a dialog and then, when a callback was supplied, runs its onConfirm;
 * DialogHelper.createTipDialog attaches it to the tip text.
 */
package com.quavibex.xqzg.utils;

import android.app.Dialog;
import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {

    final Dialog dialog;
    final DialogHelper.ActionCallback callback;

    ConfirmClickListener(Dialog dialog, DialogHelper.ActionCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (callback != null) {
            callback.onConfirm();
        }
    }
}
