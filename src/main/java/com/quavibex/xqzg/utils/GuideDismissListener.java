package com.quavibex.xqzg.utils;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the guide dialog when the dismiss view is tapped.
 */
final class GuideDismissListener implements View.OnClickListener {

    final Dialog dialog;

    GuideDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
