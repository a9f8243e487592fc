package com.quavibex.xqzg.widget.viewpager;

import android.view.View;

/**
 * Reports a tap on a courseware banner to the adapter's item listener.
 */
class CoursewareBannerClickListener implements View.OnClickListener {
	/**
	 * Read at click time, so a listener set after the page was bound still gets taps; while it is
	 * null, taps are dropped.
	 */
	final BannerPagerAdapter adapter;
	final int position;

	/**
	 * The position is fixed when the page is bound.
	 */
	CoursewareBannerClickListener(BannerPagerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.itemClickListener != null) {
			adapter.itemClickListener.onItemClick(v, position);
		}
	}
}
