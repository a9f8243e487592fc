package com.quavibex.xqzg.widget.viewpager;

/**
 * Turns the banner to its next page and schedules itself again; after the last page it goes back
 * to the first when the banner loops, and stops otherwise.
 */
class BannerTurningTask implements Runnable {
	final ConvenientBanner banner;

	BannerTurningTask(ConvenientBanner banner) {
		this.banner = banner;
	}

	@Override
	public void run() {
		int count = banner.data.size();
		// When turning is false or there are fewer than two pages, the task ends and is not posted
		// again.
		if (!banner.turning || count < 2) {
			return;
		}
		int next = banner.viewPager.getCurrentItem() + 1;
		if (next >= count) {
			if (!banner.canLoop) {
				// Without looping the task stops on the last page and is not posted again.
				return;
			}
			// Jumps back to the first page without animation.
			banner.viewPager.setCurrentItem(0, false);
		} else {
			banner.viewPager.setCurrentItem(next, true);
		}
		// Posted again only after a turn.
		banner.postDelayed(this, banner.turningInterval);
	}
}
