/*
 * Receives the short-link answer that FigureShareActivity asked for after its last download. It
 * copies the share text and link to the clipboard, then starts a chooser that shares all the
 * gathered pictures with that text, and finishes the activity.
 */
package com.quavibex.xqzg.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.quavibex.xqzg.utils.ToastUtil;

/**
 * FigureShareActivity's short-link answer: the text and link go to the clipboard, then the
 * gathered pictures are handed to a share chooser.
 */
class ShortLinkShareHandler extends Handler {
    final FigureShareActivity activity;

    ShortLinkShareHandler(FigureShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Codes 3014 and 3015 get the same handling; any other code is ignored.
            case 3014:
            case 3015:
                activity.getLoadingDialog().dismiss();
                // 3015 carries the long link when shortening failed.
                String text = (activity.shareContent == null ? "" : activity.shareContent) + " " + msg.obj;
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("share", text));
                ToastUtil.showShort("文字已复制，分享时长按粘贴");
                Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                intent.setType("image/*");
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, activity.pictureUris);
                intent.putExtra(Intent.EXTRA_TEXT, text);
                // A shareType of 1 titles the chooser for Weibo; any other value titles it for the
                // timeline.
                activity.startActivity(Intent.createChooser(intent, activity.shareType == 1 ? "分享到新浪微博" : "分享到朋友圈"));
                activity.finish();
                break;
            default:
                break;
        }
    }
}
