/*
 * Click handler that puts a fixed account name on the system clipboard, then shows a short toast
 * saying it was copied and should be searched for.
 */
package com.quavibex.xqzg.widget;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.quavibex.xqzg.utils.ToastUtil;

class CopyWechatClickListener implements View.OnClickListener {
	final CustomerServiceView view;
	
	CopyWechatClickListener(CustomerServiceView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		ClipboardManager clipboard = (ClipboardManager) this.view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
		// Uses the legacy plain-text clipboard call, which replaces whatever the clipboard held
		// before.
		clipboard.setText("service_account01");
		ToastUtil.showShort("已复制公众号，请打开微信并搜索");
	}
}
