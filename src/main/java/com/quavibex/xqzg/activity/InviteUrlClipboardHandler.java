/*
 * Handler for the invite URL screen that reacts to two message codes. For either one it closes the
 * loading dialog, copies the message object's text to the clipboard and shows a short toast. Any
 * other code is ignored.
 */
package com.quavibex.xqzg.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.quavibex.xqzg.utils.ToastUtil;

class InviteUrlClipboardHandler extends Handler{
    private final InviteURLActivity activity;

    InviteUrlClipboardHandler(InviteURLActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 3014:
            case 3015:
                if (activity.getLoadingDialog().isShowing()) {
                    activity.getLoadingDialog().dismiss();
                }
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // msg.obj has to be non-null for these codes, since its toString() supplies the
                // copied text.
                clipboard.setText(msg.obj.toString());
                ToastUtil.showShort("已复制链接到粘贴板");
                break;
        }
    }
}
