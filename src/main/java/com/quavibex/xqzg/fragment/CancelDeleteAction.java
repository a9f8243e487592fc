/*
 * Handles the cancel button of the favorite-removal dialog by dismissing the owner's dialog and
 * clearing the shared reference, so the favorites stay unchanged.
 */
package com.quavibex.xqzg.fragment;

import com.quavibex.xqzg.widget.dialog.DialogButtonListener;

class CancelDeleteAction implements DialogButtonListener {
    final FavGoodsClickListener owner;

    CancelDeleteAction(FavGoodsClickListener favGoodsClickListener){
        owner = favGoodsClickListener;
    }

    @Override
    public void perform() {
        owner.dialog.dismiss();
        owner.dialog = null;
    }
}
