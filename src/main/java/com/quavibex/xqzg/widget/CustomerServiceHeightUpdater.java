/*
 * Runnable that stores the target view's current height in the customer service view's height
 * field; the value is 0 until the target has been laid out.
 */
package com.quavibex.xqzg.widget;

import android.view.View;

class CustomerServiceHeightUpdater implements Runnable {
	final CustomerServiceView view;
	final View targetView;
	
	CustomerServiceHeightUpdater(CustomerServiceView view, View targetView) {
		this.view = view;
		this.targetView = targetView;
	}

	@Override
	public void run() {
		this.view.height = this.targetView.getHeight();
	}
}
