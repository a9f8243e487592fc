package com.quavibex.xqzg.fragment.callback;

/**
 * Told when a CustomDialog is dismissed.
 */
public interface DialogDismissCallback {
    /**
     * Takes no arguments, so the callback cannot tell how the dialog was closed.
     */
    void onDismiss();
}
