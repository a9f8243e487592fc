package com.quavibex.xqzg.widget.viewpager;

import android.support.v4.view.ViewPager;

/**
 * Moves the banner's current-page dot with the pager.
 */
class BannerIndicatorListener extends ViewPager.SimpleOnPageChangeListener {
	final ConvenientBanner banner;

	BannerIndicatorListener(ConvenientBanner banner) {
		this.banner = banner;
	}

	@Override
	public void onPageSelected(int position) {
		// The page index equals the dot index, since there is one page and one dot per item.
		banner.updateIndicator(position);
	}
}
