/*
 * Builds each ViewPager page from the banner's factory, data and click listener. The page's view
 * is the key object, which isViewFromObject compares by identity.
 */
package com.quavibex.xqzg.widget.viewpager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pages of a ConvenientBanner: each page gets a new holder from the banner's PageFactory.
 */
class BannerPageAdapter extends PagerAdapter {
	final ConvenientBanner banner;

	BannerPageAdapter(ConvenientBanner banner) {
		this.banner = banner;
	}

	@Override
	public int getCount() {
		return banner.data.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@SuppressWarnings("unchecked")
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A new Page is made per position, since each Page keeps the one view it created.
		ConvenientBanner.Page page = (ConvenientBanner.Page) banner.pageFactory.createPage();
		View view = page.createView(container.getContext());
		page.update(container.getContext(), position, banner.data.get(position));
		// The position is fixed into the listener, which reads the banner's item listener only
		// when a tap happens.
		view.setOnClickListener(new BannerPageClickListener(banner, position));
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
