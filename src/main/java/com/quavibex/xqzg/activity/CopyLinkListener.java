/*
 * Copies a share link to the clipboard from the browser's share dialog, after first recording the
 * share as a copy action.
 */
package com.quavibex.xqzg.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.network.engine.GoodsEngine;
import com.quavibex.xqzg.share.ShareModel;
import com.quavibex.xqzg.utils.ToastUtil;

class CopyLinkListener implements View.OnClickListener {

    final BrowserActivity browserActivity;

    final ShareModel shareModel;

    CopyLinkListener(BrowserActivity browserActivity, ShareModel shareModel) {
        this.browserActivity = browserActivity;
        this.shareModel = shareModel;
    }

    @Override
    public void onClick(View v) {
        // These values are written into the shared model itself, so later uses of the same model
        // see channel "106" and the copy label.
        shareModel.channelid = "106";
        shareModel.shareName = "复制";
        // The share is logged with goods id 0 and the topic-share label, because a topic link has
        // no goods.
        new GoodsEngine().shareGoods(AccountManager.getInstance().getMemberId(),
                0,
                "专题分享",
                shareModel.channelid,
                shareModel.shareName,
                shareModel.actionUrl);
        ClipboardManager clipboardManager =
                (ClipboardManager) browserActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setText(shareModel.actionUrl);
        ToastUtil.showShort("已复制到剪切板");

        // The dialog is closed only after the link is copied and the toast is shown.
        browserActivity.shareDialog.dismiss();
    }
}
