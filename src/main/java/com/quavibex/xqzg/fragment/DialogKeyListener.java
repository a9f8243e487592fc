/*
 * Key listener for the favorite-removal dialog: any key event dismisses the dialog and clears the
 * owner's reference.
 */
package com.quavibex.xqzg.fragment;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyListener implements DialogInterface.OnKeyListener {
    final FavGoodsClickListener owner;

    DialogKeyListener(FavGoodsClickListener favGoodsClickListener){
        owner = favGoodsClickListener;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        dialog.dismiss();
        owner.dialog = null;
        // Returning false leaves the event unconsumed, so the dialog's default key handling still
        // runs.
        return false;
    }
}
