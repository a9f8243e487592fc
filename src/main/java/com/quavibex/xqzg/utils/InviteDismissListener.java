package com.quavibex.xqzg.utils;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the invite dialog when the dismiss view is tapped.
 */
final class InviteDismissListener implements View.OnClickListener {

    final Dialog dialog;

    InviteDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
