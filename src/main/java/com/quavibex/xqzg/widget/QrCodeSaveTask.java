/*
 * Task queued by the long-click listener: it writes the bundled service QR drawable as a JPEG to
 * the listener's chosen path, then broadcasts a media scan request for that file.
 */
package com.quavibex.xqzg.widget;

import android.content.Intent;
import android.net.Uri;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.utils.BitmapUtil;
import com.quavibex.xqzg.utils.Logger;
import com.quavibex.xqzg.utils.ToastUtil;

class QrCodeSaveTask implements Runnable {
	final QrCodeSaveListener listener;
	QrCodeSaveTask(QrCodeSaveListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		try {
			// The toast is shown before the write, so it appears even when saving fails.
			ToastUtil.showShort("已保存" + this.listener.view.imagePath);
			BitmapUtil.saveResourceAsJpeg(this.listener.view.getContext(), R.drawable.xqzg_service, this.listener.view.imagePath);
			this.listener.view.context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + this.listener.view.imagePath)));
		} catch (Exception e) {
			Logger.debug("oooooooooooooom");
		}
	}
}
