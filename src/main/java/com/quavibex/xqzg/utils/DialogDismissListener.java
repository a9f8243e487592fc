/*
 * Click handler that only dismisses its dialog; DialogHelper uses it for cancel and dismiss
 * buttons.
 */
package com.quavibex.xqzg.utils;

import android.app.Dialog;
import android.view.View;

final class DialogDismissListener implements View.OnClickListener {

    final Dialog dialog;

    DialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
