/*
 * Passes only the vertical speed of a fling on to WheelView.fling, and returns true so that the
 * wheel's onTouchEvent treats the event as consumed.
 */
package com.quavibex.xqzg.widget.wheel;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Starts the wheel's fling.
 */
final class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {
	final WheelView wheelView;

	WheelGestureListener(WheelView wheelView) {
		this.wheelView = wheelView;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		wheelView.fling(velocityY);
		return true;
	}
}
