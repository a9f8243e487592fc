package com.quavibex.xqzg.widget.wheel;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs the fling task's requests on the main thread: redraw, or snap and report when stopped.
 */
final class WheelHandler extends Handler {
	final WheelView wheelView;

	WheelHandler(WheelView wheelView) {
		// Bound to the main looper because the fling Timer posts from its own thread, and
		// invalidate and the selection listener must run on the UI thread.
		super(Looper.getMainLooper());
		this.wheelView = wheelView;
	}

	@Override
	public void handleMessage(Message msg) {
		// Other message codes are ignored.
		switch (msg.what) {
		case WheelView.MSG_INVALIDATE:
			wheelView.invalidate();
			break;
		case WheelView.MSG_STOPPED:
			wheelView.onStopped();
			break;
		}
	}
}
