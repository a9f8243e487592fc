/*
 * Dialog button handler on the home tab that stores false under the INTENT_FLAG_TYPE setting,
 * dismisses the dialog and drops the activity's reference to it.
 */
package com.quavibex.xqzg.activity;

import android.content.DialogInterface;

import com.quavibex.xqzg.utils.PrefsUtils;

class DialogDismissListener implements DialogInterface.OnClickListener{
    private final HomeTabActivity activity;

    DialogDismissListener(HomeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PrefsUtils.putSettingBoolean("INTENT_FLAG_TYPE", false);
        dialog.dismiss();
        // Clears the field only after dismiss, so the activity no longer holds the closed dialog.
        activity.updateDialog = null;
    }
}
