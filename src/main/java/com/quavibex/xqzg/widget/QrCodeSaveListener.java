/*
 * Long-click handler that sets the QR image path under the image directory, then either shows the
 * file already saved there or queues a background task that writes it.
 */
package com.quavibex.xqzg.widget;

import android.view.View;

import com.quavibex.xqzg.application.Threads;
import com.quavibex.xqzg.utils.ImageLoader;
import com.quavibex.xqzg.utils.StorageUtil;

import java.io.File;

class QrCodeSaveListener implements View.OnLongClickListener {
	final CustomerServiceView view;
	
	QrCodeSaveListener(CustomerServiceView view) {
		this.view = view;
	}

	@Override
	public boolean onLongClick(View v) {
		this.view.imagePath = StorageUtil.getImageDir() + File.separator + "qr_xqzgservice.jpg";
		if (StorageUtil.fileExists(this.view.imagePath)) {
			ImageLoader.display("file://" + this.view.imagePath, this.view.qrImageView, this.view.context);
		} else {
			// This branch does not show the image; only a later long press finds the saved file
			// and displays it.
			Threads.postToFile(new QrCodeSaveTask(this));
		}
		// Returning true consumes the long press.
		return true;
	}
}
