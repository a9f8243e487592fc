/*
 * Confirm action for deleting a receiving address. It dismisses the dialog first, then asks the
 * activity to remove the captured address bean at its captured list position.
 */
package com.quavibex.xqzg.activity;

import com.quavibex.xqzg.model.AddressBean;
import com.quavibex.xqzg.widget.dialog.DialogButtonListener;
import com.quavibex.xqzg.widget.dialog.MessageDialog;

class ReceivingDeleteConfirmListener implements DialogButtonListener {
    final ReceivingActivity activity;
    final MessageDialog dialog;
    final AddressBean bean;
    /**
     * The position is fixed when the dialog is built. It must still point to the same address when
     * perform runs.
     */
    final int position;

    ReceivingDeleteConfirmListener(ReceivingActivity activity, MessageDialog dialog, AddressBean bean, int position) {
        this.activity = activity;
        this.dialog = dialog;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void perform() {
        dialog.dismiss();
        activity.removeAddress(bean, position);
    }
}
