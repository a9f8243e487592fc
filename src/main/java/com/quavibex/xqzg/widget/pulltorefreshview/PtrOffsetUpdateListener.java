package com.quavibex.xqzg.widget.pulltorefreshview;

import android.animation.ValueAnimator;

/**
 * Moves the frame's header and content with the running open/close animation.
 */
class PtrOffsetUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final PtrFrameLayout frame;

	PtrOffsetUpdateListener(PtrFrameLayout frame) {
		this.frame = frame;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// ofInt yields Integer values. Every frame goes through setOffset, so closing to 0 also
		// ends the COMPLETE state.
		frame.setOffset((Integer) animation.getAnimatedValue());
	}
}
