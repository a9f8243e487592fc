/*
 * Drives the login screen's guide carousel: each message with what == 100 moves the pager one page
 * forward and wraps back to page 0 after the last page, then asks the activity to check for a
 * pending login.
 */
package com.quavibex.xqzg.activity;

import android.os.Handler;
import android.os.Message;

class CarouselHandler extends Handler {
    final NewLoginActivity activity;

    CarouselHandler(NewLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                int nextItem = activity.guidePager.getCurrentItem() + 1;
                // With 3 pages and current item 2, nextItem is 3, which is not below 3, so the
                // pager wraps to 0.
                if (nextItem >= activity.pagerAdapter.getCount())
                    nextItem = 0;
                activity.guidePager.setCurrentItem(nextItem);
                activity.checkPendingLogin();
                break;
        }
        super.handleMessage(msg);
    }
}
