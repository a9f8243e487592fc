package com.quavibex.xqzg.thirdparty.phoneview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that can be zoomed by pinching or double tapping, and reports single taps
 * (PhotoViewAttacher does the work).
 */
public class PhotoView extends ImageView {

	private final PhotoViewAttacher attacher;

	public PhotoView(Context context) {
		this(context, null);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The attacher sets itself as this view's touch listener. Setting any other touch listener
		// stops both zoom and tap reports.
		attacher = new PhotoViewAttacher(this);
	}

	public void setZoomable(boolean zoomable) {
		attacher.setZoomable(zoomable);
	}

	public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
		attacher.setOnPhotoTapListener(listener);
	}
}
