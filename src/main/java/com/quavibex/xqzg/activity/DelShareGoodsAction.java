/*
 * Confirm action of the delete-share dialog. It dismisses the dialog, then asks the user engine to
 * delete the shared goods for the current member.
 */
package com.quavibex.xqzg.activity;

import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.widget.dialog.MessageDialog;
import com.quavibex.xqzg.widget.dialog.DialogButtonListener;

class DelShareGoodsAction implements DialogButtonListener {

    final ShareItemClickListener parent;
    final MessageDialog dialog;

    DelShareGoodsAction(ShareItemClickListener parent, MessageDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void perform() {
        dialog.dismiss();
        // selectedGoodsId was set by ShareItemClickListener just before this dialog opened.
        parent.activity.userEngine.delShareGoods(AccountManager.getInstance().getMemberId(), parent.activity.selectedGoodsId);
    }
}
