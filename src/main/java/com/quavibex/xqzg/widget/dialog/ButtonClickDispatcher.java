package com.quavibex.xqzg.widget.dialog;

import android.view.View;

/**
 * Sends a click on button index of a MessageDialog to its listener; with none set, the dialog
 * just closes.
 */
class ButtonClickDispatcher implements View.OnClickListener {
    private final MessageDialog dialog;
    private final int index;

    ButtonClickDispatcher(MessageDialog dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listeners != null && index < dialog.listeners.length && dialog.listeners[index] != null) {
            dialog.listeners[index].perform();
        } else {
            dialog.dismiss();
        }
    }
}
