package com.quavibex.xqzg.activity;

import com.quavibex.xqzg.network.resp.GetSuperUnderlineResp;
import com.quavibex.xqzg.widget.dialog.DialogButtonListener;

/**
 * Confirm button of the delete-member dialog: shows the loading dialog, asks userEngine to remove
 * the member captured when the dialog was built, then dismisses activity.deleteDialog.
 */
class ConfirmDeleteListener implements DialogButtonListener {
    final UnderlineUserClickListener owner;
    /**
     * Captured per dialog so the removal targets the row that was clicked, not a later one.
     */
    final GetSuperUnderlineResp.DataEntity.UnderlineUser user;

    ConfirmDeleteListener(UnderlineUserClickListener owner, GetSuperUnderlineResp.DataEntity.UnderlineUser user) {
        this.owner = owner;
        this.user = user;
    }

    @Override
    public void perform() {
        owner.activity.getLoadingDialog().show();
        owner.activity.userEngine.RemoveManager(user.getMemberId());
        owner.activity.deleteDialog.dismiss();
    }
}
