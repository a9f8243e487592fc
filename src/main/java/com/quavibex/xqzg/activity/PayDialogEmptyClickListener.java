/*
 * Click handler that does nothing. Attaching it makes a view take its own taps, so those taps are
 * not handled elsewhere.
 */
package com.quavibex.xqzg.activity;

import android.view.View;

class PayDialogEmptyClickListener implements View.OnClickListener {
    final PayDialogActivity activity;

    PayDialogEmptyClickListener(PayDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // consumes the click without any action
    }
}
