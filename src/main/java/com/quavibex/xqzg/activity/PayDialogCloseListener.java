/*
 * Closes the pay dialog by finishing its activity when the bound view is clicked, without setting
 * a result here.
 */
package com.quavibex.xqzg.activity;

import android.view.View;

class PayDialogCloseListener implements View.OnClickListener {
    final PayDialogActivity activity;

    PayDialogCloseListener(PayDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
