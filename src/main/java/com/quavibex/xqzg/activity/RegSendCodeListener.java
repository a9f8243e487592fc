/*
 * On confirm, sends a voice verification code through the registration activity, or shows a wait
 * toast if the last send was within 60 seconds.
 */
package com.quavibex.xqzg.activity;

import com.quavibex.xqzg.utils.DialogHelper;
import com.quavibex.xqzg.utils.ToastUtil;

class RegSendCodeListener implements DialogHelper.ActionCallback {
    final RegActivity activity;

    RegSendCodeListener(RegActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // A gap of 61000 ms since lastSendTime passes. A gap of exactly 60000 ms does not.
        if (System.currentTimeMillis() - activity.lastSendTime > 60 * 1000) {
            activity.sendVoiceVerificationCode();
        } else {
            ToastUtil.showShort("正在发送中，请稍候");
        }
    }
}
