package com.quavibex.xqzg.activity;

import com.google.gson.Gson;
import com.quavibex.xqzg.utils.PrefsUtils;
import com.quavibex.xqzg.widget.dialog.DialogButtonListener;
import com.quavibex.xqzg.widget.dialog.MessageDialog;

/**
 * Save button of the draft dialog: closes it, stores the trimmed text and the picked images as a
 * Gson JSON list in shared preferences, then finishes the activity.
 */
class SaveDraftListener implements DialogButtonListener {
    final AddRecordActivity activity;
    final MessageDialog dialog;

    SaveDraftListener(AddRecordActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void perform() {
        dialog.dismiss();
        PrefsUtils.putShareString("noters_content", activity.contentEdit.getText()
                .toString().trim());// 缓存内容
        // Stored under fixed keys; any code that restores the draft has to read these same keys.
        PrefsUtils.putShareString("noters_list", new Gson().toJson(activity.imageBeans));
        activity.finish();
    }
}
