/*
 * Dismisses the delete-share dialog on any key event. Returning false leaves the event unconsumed,
 * so normal key handling still runs.
 */
package com.quavibex.xqzg.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DismissOnKeyListener implements DialogInterface.OnKeyListener {

    final ShareItemClickListener parent;

    DismissOnKeyListener(ShareItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        dialog.dismiss();
        return false;
    }
}
