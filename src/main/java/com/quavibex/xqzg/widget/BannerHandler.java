/*
 * Handler on the given looper that moves the banner's pager forward one page for each message with
 * code 100, then asks the banner to schedule the next step.
 */
package com.quavibex.xqzg.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class BannerHandler extends Handler {
	final HomeAdBanner banner;
	
	BannerHandler(HomeAdBanner homeAdBanner, Looper looper) {
		super(looper);
		this.banner = homeAdBanner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 100:
			int current = this.banner.viewPager.getCurrentItem();
			current++;
			int count = this.banner.adapter.getCount();
			// Wraps past the last page back to the first, e.g. count 3 and current 2 gives 3,
			// which resets to 0; a count of 0 also lands on 0.
			if (current >= count) {
				current = 0;
			}
			this.banner.viewPager.setCurrentItem(current);
			this.banner.scheduleNext();
			break;
		}
		super.handleMessage(msg);
	}
}
