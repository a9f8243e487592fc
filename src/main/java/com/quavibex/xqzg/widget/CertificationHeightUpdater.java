/*
 * Runnable that copies the target view's current height into the certification view's height
 * field; getHeight gives 0 until the target has been laid out.
 */
package com.quavibex.xqzg.widget;

import android.view.View;

class CertificationHeightUpdater implements Runnable {
	final CertificationView certificationView;
	final View targetView;
	
	CertificationHeightUpdater(CertificationView certificationView, View view) {
		this.certificationView = certificationView;
		this.targetView = view;
	}

	@Override
	public void run() {
		this.certificationView.height = this.targetView.getHeight();
	}
}
