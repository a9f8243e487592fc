/*
 * Confirm handler for the reason dialog: it hands the stored reason to the callback and closes the
 * dialog.
 */
package com.quavibex.xqzg.utils;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

final class ReasonSubmitListener implements View.OnClickListener {

    final DialogHelper.ReasonCallback callback;
    final Dialog dialog;

    ReasonSubmitListener(DialogHelper.ReasonCallback callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        // With no reason chosen, it shows a toast and leaves the dialog open; callback may be
        // null.
        if (TextUtils.isEmpty(DialogHelper.selectedReason)) {
            ToastUtil.showShort("请选择退款原因");
        } else {
            if (callback != null) {
                callback.onReasonSelected(DialogHelper.selectedReason);
            }
            dialog.dismiss();
        }
    }
}
