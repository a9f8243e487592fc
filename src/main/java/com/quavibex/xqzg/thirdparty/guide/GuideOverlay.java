package com.quavibex.xqzg.thirdparty.guide;

import android.view.View;
import android.view.ViewGroup;

/**
 * A guide hint laid over a screen; dismiss() takes it away.
 */
public class GuideOverlay {
	private final View overlayView;

	public GuideOverlay(View overlayView) {
		this.overlayView = overlayView;
	}

	public void dismiss() {
		// Once the view is removed it has no parent, so a second dismiss does nothing.
		ViewGroup parent = (ViewGroup) overlayView.getParent();
		if (parent != null) {
			parent.removeView(overlayView);
		}
	}
}
