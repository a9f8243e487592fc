/*
 * Routes clicks on the immersive toolbar's controls to the matching handler on its activity,
 * chosen by view id. Taps on the title act as a double-tap detector: a tap within 2000 ms of the
 * last recorded tap calls resetTitle, and any other tap just records its time.
 */
package com.quavibex.xqzg.activity;

import android.view.View;

import com.quavibex.xqzg.R;

class ImmerToolbarClickListener implements View.OnClickListener {
    final BaseImmerToolBarActivity immerToolbarActivity;

    ImmerToolbarClickListener(BaseImmerToolBarActivity activity)
    {
    	immerToolbarActivity = activity;
    }
	
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
            case R.id.toolbar_back:
                immerToolbarActivity.handleBack();
                break;
            case R.id.toolbar_close:
            	immerToolbarActivity.handleClose();
            	break;
            case R.id.toolbar_fun1:
            	immerToolbarActivity.handleFunction1();
                break;
            case R.id.toolbar_fun2:
            	immerToolbarActivity.handleFunction2();
                break;
            case R.id.toolbar_title:
            	long tapTime = System.currentTimeMillis();
            	// Example: a tap at 10000 ms is recorded. A tap at 11500 ms (1500 ms later) resets
            	// the title and does not update lastTapTime, so another tap at 12500 ms resets it
            	// again.
            	if (tapTime - immerToolbarActivity.lastTapTime > 2000) {
            		immerToolbarActivity.lastTapTime = tapTime;
            	} else {
            		immerToolbarActivity.resetTitle();
            	}
                break;
        }
		}
}
