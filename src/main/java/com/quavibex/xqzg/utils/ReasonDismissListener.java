package com.quavibex.xqzg.utils;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the reason dialog without calling the reason callback.
 */
final class ReasonDismissListener implements View.OnClickListener {

    final Dialog dialog;

    ReasonDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
