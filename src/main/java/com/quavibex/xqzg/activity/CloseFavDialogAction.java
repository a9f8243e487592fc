/*
 * Cancel-button action for the remove-from-favorites confirmation built by FavGoodsClickListener.
 * It only dismisses the dialog, so no removal request is sent.
 */
package com.quavibex.xqzg.activity;

import com.quavibex.xqzg.widget.dialog.MessageDialog;
import com.quavibex.xqzg.widget.dialog.DialogButtonListener;

class CloseFavDialogAction implements DialogButtonListener {

    final FavGoodsClickListener parent;
    final MessageDialog dialog;

    CloseFavDialogAction(FavGoodsClickListener parent, MessageDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void perform() {
        dialog.dismiss();
    }
}
