/*
 * Copy-link share option. It puts shareModel.actionUrl on the clipboard, shows a copied toast and
 * closes the share dialog.
 */
package com.quavibex.xqzg.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.quavibex.xqzg.share.ShareModel;
import com.quavibex.xqzg.utils.ToastUtil;

class ShareCopyLinkListener implements View.OnClickListener {
    final ShareProxyActivity activity;
    final ShareModel shareModel;

    ShareCopyLinkListener(ShareProxyActivity activity, ShareModel shareModel) {
        this.activity = activity;
        this.shareModel = shareModel;
    }

    @Override
    public void onClick(View v) {
        ClipboardManager manager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // ClipboardManager.setText replaces whatever clip was there with this plain text.
        manager.setText(shareModel.actionUrl);
        ToastUtil.showShort("已复制到剪切板");
        activity.shareDialog.dismiss();
    }
}
