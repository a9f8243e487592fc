/*
 * Settings-screen dialog button handler that only dismisses the dialog, whichever button was
 * pressed.
 */
package com.quavibex.xqzg.activity;

import android.content.DialogInterface;

class SettingDialogDismissListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    SettingDialogDismissListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
