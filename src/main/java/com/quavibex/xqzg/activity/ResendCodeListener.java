/*
 * Confirm callback for a dialog that requests a voice code from BindPhoneActivity only when enough
 * time has passed since its lastSendTime; otherwise it shows a wait toast.
 */
package com.quavibex.xqzg.activity;

import com.quavibex.xqzg.utils.DialogHelper;
import com.quavibex.xqzg.utils.ToastUtil;

class ResendCodeListener implements DialogHelper.ActionCallback {
    final BindPhoneActivity activity;

    ResendCodeListener(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // The limit is 60000 ms. A confirm 45 s after the last send takes the toast branch, while
        // a confirm at 61 s requests the code.
        if (System.currentTimeMillis() - activity.lastSendTime > 60000L) {
            activity.requestVoiceCode();
        } else {
            ToastUtil.showShort("正在发送中，请稍候");
        }
    }
}
