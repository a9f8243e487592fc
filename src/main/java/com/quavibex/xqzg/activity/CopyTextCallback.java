/*
 * When text in a logistics row is copied, this puts it on the system clipboard and opens a web
 * search page built from the activity's company name plus that text.
 */
package com.quavibex.xqzg.activity;

import android.content.ClipboardManager;
import android.content.Context;

import com.quavibex.xqzg.adapter.LogisticsAdapter;
import com.quavibex.xqzg.utils.Navigator;

class CopyTextCallback implements LogisticsAdapter.OnCopyListener {

    final MyOrderDetailActivity.OrderCallbackHandler parent;

    CopyTextCallback(MyOrderDetailActivity.OrderCallbackHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onCopy(String text) {
        // The clipboard service is fetched again on every copy and stored on the activity before
        // the text is set.
        parent.activity.clipboardManager = (ClipboardManager) parent.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        parent.activity.clipboardManager.setText(text);
        Navigator.openWebPage(parent.activity, "https://m.baidu.com/from=844b/s?word=" + parent.activity.companyName + "+" + text);
    }
}
