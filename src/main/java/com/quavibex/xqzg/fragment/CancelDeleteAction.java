package com.quavibex.xqzg.fragment;

import com.quavibex.xqzg.widget.dialog.BaseDialog;

class CancelDeleteAction implements BaseDialog.DialogButtonListener {
    final FavGoodsClickListener owner;

    CancelDeleteAction(FavGoodsClickListener favGoodsClickListener){
        owner = favGoodsClickListener;
    }

    /**
     * Clearing the shared field marks that no delete dialog is open.
     */
    @Override
    public void onClick() {
        owner.dialog.dismiss();
        owner.dialog = null;
    }
}
