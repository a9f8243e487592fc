/*
 * Sends every click on the view it is attached to into the certification view's
 * onCertificationClick.
 */
package com.quavibex.xqzg.widget;

import android.view.View;

class CertificationClickListener implements View.OnClickListener {
	final CertificationView certificationView;
	
	CertificationClickListener(CertificationView certificationView) {
		this.certificationView = certificationView;
	}

	@Override
	public void onClick(View v) {
		this.certificationView.onCertificationClick();
	}
}
