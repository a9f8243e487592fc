/*
 * Order-detail dialog button whose only effect is dismissing its dialog. No order engine call is
 * made, so picking it backs out.
 */
package com.quavibex.xqzg.activity;

import com.quavibex.xqzg.widget.dialog.MessageDialog;
import com.quavibex.xqzg.widget.dialog.DialogButtonListener;

class OrderDialogCloseAction implements DialogButtonListener {

    final MyOrderDetailActivity activity;
    final MessageDialog dialog;

    OrderDialogCloseAction(MyOrderDetailActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void perform() {
        dialog.dismiss();
    }
}
