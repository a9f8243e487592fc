/*
 * Closes the refund-in-progress notice that OrderReceiptClickListener shows when its only button
 * is pressed; it does nothing else, and the outer reference is kept but not used.
 */
package com.quavibex.xqzg.adapter;

import com.quavibex.xqzg.widget.dialog.DialogButtonListener;
import com.quavibex.xqzg.widget.dialog.MessageDialog;

class RefundDialogDismissListener implements DialogButtonListener {
    final OrderReceiptClickListener outer;
    final MessageDialog dialog;

    RefundDialogDismissListener(OrderReceiptClickListener outer, MessageDialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void perform() {
        dialog.dismiss();
    }
}
