/*
 * Adds pinch, drag and double-tap zoom to an ImageView by taking over its touch listener. onTouch
 * passes each event to a ScaleGestureDetector (only while zoomable) and to a GestureDetector,
 * whose callbacks change zoomMatrix, the zoom held on top of the view's fit-center placement.
 * After each change, apply rebuilds the image matrix from that placement and zoomMatrix. scale()
 * reads the current zoom back from the matrix, and the drag, double-tap and touch-claiming rules
 * all branch on whether it is above 1.
 */
package com.quavibex.xqzg.thirdparty.phoneview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Zoom for an ImageView: pinch to scale (1x to 3x), drag while zoomed, double tap to switch
 * between 1x and 2x. A single tap is reported with its place as a fraction of the image.
 */
public class PhotoViewAttacher extends GestureDetector.SimpleOnGestureListener
		implements View.OnTouchListener, ScaleGestureDetector.OnScaleGestureListener {

	private static final float MIN_SCALE = 1f;
	private static final float MAX_SCALE = 3f;

	private final ImageView imageView;
	private final GestureDetector gestureDetector;
	private final ScaleGestureDetector scaleDetector;
	/**
	 * Scale and pan relative to the fit-center placement; identity means not zoomed, and every
	 * path back to 1x resets it to identity.
	 */
	private final Matrix zoomMatrix = new Matrix();
	private boolean zoomable = true;
	private OnPhotoTapListener photoTapListener;

	public PhotoViewAttacher(ImageView imageView) {
		this.imageView = imageView;
		gestureDetector = new GestureDetector(imageView.getContext(), this);
		gestureDetector.setOnDoubleTapListener(this);
		scaleDetector = new ScaleGestureDetector(imageView.getContext(), this);
		imageView.setOnTouchListener(this);
	}

	public void setZoomable(boolean zoomable) {
		this.zoomable = zoomable;
		if (!zoomable) {
			zoomMatrix.reset();
			apply();
		}
	}

	public void setOnPhotoTapListener(OnPhotoTapListener listener) {
		this.photoTapListener = listener;
	}

	/**
	 * Only uniform scales are ever applied, so the x scale entry alone is the whole zoom.
	 */
	private float scale() {
		float[] values = new float[9];
		zoomMatrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	private void apply() {
		// Unzoomed, the view goes back to FIT_CENTER and places the image itself, so no matrix
		// needs computing.
		if (zoomMatrix.isIdentity()) {
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			return;
		}
		// The zoom is applied on top of the fit-center placement.
		Matrix base = new Matrix();
		Drawable d = imageView.getDrawable();
		// Without a drawable, or without a known width, the base stays identity and the zoom acts
		// on raw drawable coordinates.
		if (d != null && d.getIntrinsicWidth() > 0) {
			base.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
					new RectF(0, 0, imageView.getWidth(), imageView.getHeight()), Matrix.ScaleToFit.CENTER);
		}
		base.postConcat(zoomMatrix);
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		imageView.setImageMatrix(base);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (zoomable) {
			scaleDetector.onTouchEvent(event);
		}
		gestureDetector.onTouchEvent(event);
		// While zoomed, the parent, such as a pager, is told not to intercept, so drags pan the
		// image instead of turning pages.
		if (scale() > MIN_SCALE) {
			v.getParent().requestDisallowInterceptTouchEvent(true);
		}
		// Returning true keeps every later event of the gesture coming to this listener, even when
		// no detector used it.
		return true;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		// Clamps the new zoom to 1..3. At 2.5x with a pinch factor of 1.5, 3.75 becomes 3, so the
		// factor applied is 3 / 2.5 = 1.2.
		float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale() * detector.getScaleFactor()));
		float factor = target / scale();
		zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
		// Back at 1x, leftover translation is dropped so the image snaps back to its fitted place.
		if (target == MIN_SCALE) {
			zoomMatrix.reset();
		}
		apply();
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		if (scale() > MIN_SCALE) {
			// The detector's distances are previous minus current position, so negating them moves
			// the image with the finger.
			zoomMatrix.postTranslate(-distanceX, -distanceY);
			apply();
			return true;
		}
		return false;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		if (!zoomable) {
			return false;
		}
		if (scale() > MIN_SCALE) {
			zoomMatrix.reset();
		} else {
			// At 1x, a double tap zooms to 2x around the tapped point, replacing any earlier
			// matrix.
			zoomMatrix.setScale(2f, 2f, e.getX(), e.getY());
		}
		apply();
		return true;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		if (photoTapListener != null) {
			// The tap place is a fraction of the view's size, not the drawable's; max(1, ...)
			// avoids dividing by zero before layout. A tap at x 270 in a 1080-wide view gives
			// 0.25.
			float width = Math.max(1, imageView.getWidth());
			float height = Math.max(1, imageView.getHeight());
			photoTapListener.onPhotoTap(imageView, e.getX() / width, e.getY() / height);
		}
		return true;
	}

	public interface OnPhotoTapListener {
		void onPhotoTap(View view, float x, float y);
	}
}
