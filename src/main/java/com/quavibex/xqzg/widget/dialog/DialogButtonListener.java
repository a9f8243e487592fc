package com.quavibex.xqzg.widget.dialog;

/**
 * Action behind one dialog button (or one share target); the dialog calls perform on click.
 */
public interface DialogButtonListener {
    void perform();
}
