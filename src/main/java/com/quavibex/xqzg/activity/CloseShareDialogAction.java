/*
 * Cancel-button action for the delete-share confirmation built by ShareItemClickListener. It only
 * dismisses the dialog, so DelShareGoodsAction's delete request is not sent.
 */
package com.quavibex.xqzg.activity;

import com.quavibex.xqzg.widget.dialog.MessageDialog;
import com.quavibex.xqzg.widget.dialog.DialogButtonListener;

class CloseShareDialogAction implements DialogButtonListener {

    final ShareItemClickListener parent;
    final MessageDialog dialog;

    CloseShareDialogAction(ShareItemClickListener parent, MessageDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void perform() {
        dialog.dismiss();
    }
}
