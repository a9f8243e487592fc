/*
 * Confirm callback on the pay-password screen that asks userEngine for a "forget" SMS code for the
 * typed phone number. Requests are limited to one per 60 seconds, measured from
 * activity.lastSmsTime.
 */
package com.quavibex.xqzg.activity;

import android.text.TextUtils;

import com.quavibex.xqzg.utils.DialogHelper;
import com.quavibex.xqzg.utils.ToastUtil;

class ForgetPasswordSmsListener implements DialogHelper.ActionCallback {
    final SetPayPasswordActivity activity;

    ForgetPasswordSmsListener(SetPayPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // The window is 60 * 1000 ms. If lastSmsTime was 10 s ago the gap is 10000, which is not
        // over 60000, so the wait toast shows and nothing is sent.
        boolean b = (System.currentTimeMillis() - activity.lastSmsTime) > 60 * 1000;
        if (b) {
            String phone = activity.phoneNum.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.showShort("请输入电话号码");
                return;
            }
            // Only a trimmed entry of exactly 11 characters passes. Any other length shows an
            // error toast and sends no request.
            if (phone.length() != 11) {
                ToastUtil.showShort("电话号码不正确");
                return;
            }
            activity.userEngine.getSmeCode("forget", phone, 2);
        } else {
            ToastUtil.showShort("正在发送中，请稍候");
        }
    }
}
