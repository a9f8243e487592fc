/*
 * Dialog button from the order callback that opens the pay password setup screen with type 3,
 * returning its result to the fill orders activity.
 */
package com.quavibex.xqzg.activity;

import android.content.Intent;

import com.quavibex.xqzg.widget.dialog.DialogButtonListener;
import com.quavibex.xqzg.widget.dialog.MessageDialog;

class SetPayPasswordListener implements DialogButtonListener {

    final FillOrdersActivity.OrderCallbackHandler callback;

    final MessageDialog dialog;

    SetPayPasswordListener(FillOrdersActivity.OrderCallbackHandler callback, MessageDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void perform() {
        dialog.dismiss();
        Intent intent = new Intent(callback.fillOrdersActivity, SetPayPasswordActivity.class);
        // Type 3 is the only difference from the user callback's listener, which sends no type.
        intent.putExtra("type", 3);
        callback.fillOrdersActivity.startActivityForResult(intent, 1002);
    }
}
