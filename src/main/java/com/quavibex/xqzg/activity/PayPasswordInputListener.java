/*
 * When every cell of the grid password view is filled, returns the entered password as the
 * "payPwd" extra with RESULT_OK. It then finishes the dialog activity and applies the closing
 * transition. Per-character changes are ignored.
 */
package com.quavibex.xqzg.activity;

import android.app.Activity;
import android.content.Intent;

import com.quavibex.xqzg.utils.ActivityTransitions;
import com.quavibex.xqzg.widget.gridpasswordview.GridPasswordView;

class PayPasswordInputListener implements GridPasswordView.OnPasswordChangedListener {
    final PayDialogActivity activity;

    PayPasswordInputListener(PayDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(String psw) {

    }

    @Override
    public void onInputFinish(String psw) {
        // The field is cleared first. psw already holds the text, so the returned value is not
        // affected.
        activity.passwordView.clearPassword();
        Intent intent = new Intent();
        intent.putExtra("payPwd", psw);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
        ActivityTransitions.applyTransition(activity, false, false);
    }
}
