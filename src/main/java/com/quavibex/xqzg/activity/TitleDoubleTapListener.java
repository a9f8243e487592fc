/*
 * Keeps its tap timestamp in the activity's lastTapTime field rather than in the listener, so the
 * double-tap window belongs to the activity.
 */
package com.quavibex.xqzg.activity;

import android.view.View;

/**
 * Two title taps within 2 seconds trigger resetTitle.
 */
class TitleDoubleTapListener implements View.OnClickListener {
    final BaseToolBarActivity activity;

    TitleDoubleTapListener(BaseToolBarActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // A tap more than 2000 ms after the stored one only restarts the window. A reset leaves
        // the timestamp unchanged, so taps at 0, 1.5 s and 1.8 s reset twice, and a tap at 2.5 s
        // opens a new window.
        if (System.currentTimeMillis() - activity.lastTapTime > 2000L) {
            activity.lastTapTime = System.currentTimeMillis();
        } else {
            activity.resetTitle();
        }
    }
}
