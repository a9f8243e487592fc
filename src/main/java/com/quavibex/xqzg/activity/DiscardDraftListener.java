package com.quavibex.xqzg.activity;

import com.quavibex.xqzg.widget.dialog.DialogButtonListener;
import com.quavibex.xqzg.widget.dialog.MessageDialog;

/**
 * Discard button of the draft dialog: closes the dialog, has the activity clear its saved draft,
 * then finishes AddRecordActivity.
 */
class DiscardDraftListener implements DialogButtonListener {
    final AddRecordActivity activity;
    final MessageDialog dialog;

    DiscardDraftListener(AddRecordActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void perform() {
        // Dismissed before finish so the dialog is not still attached when the activity goes away.
        dialog.dismiss();
        activity.clearDraft();
        activity.finish();
    }
}
