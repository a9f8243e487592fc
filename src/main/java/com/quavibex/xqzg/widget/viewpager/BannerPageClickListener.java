package com.quavibex.xqzg.widget.viewpager;

import android.view.View;

/**
 * Reports a tap on a banner page to the banner's item listener.
 */
class BannerPageClickListener implements View.OnClickListener {
	final ConvenientBanner banner;
	final int position;

	BannerPageClickListener(ConvenientBanner banner, int position) {
		this.banner = banner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Read on every tap, so a listener set after the pages were made is still used.
		if (banner.itemClickListener != null) {
			banner.itemClickListener.onItemClick(v, position);
		}
	}
}
