/*
 * Shows each courseware entry as a center-cropped image page and loads its image URL. The
 * ImageView itself is returned as the page key for isViewFromObject. Taps go through
 * CoursewareBannerClickListener to the item listener, along with the page position.
 */
package com.quavibex.xqzg.widget.viewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quavibex.xqzg.fragment.listener.OnItemClickListener;
import com.quavibex.xqzg.model.CoursewareBaseResp;
import com.quavibex.xqzg.utils.ImageLoader;

import java.util.ArrayList;

/**
 * Pager of courseware banners; a tap reports the banner's position to the item listener.
 */
public class BannerPagerAdapter extends PagerAdapter {
	private final Context context;
	private final ArrayList<CoursewareBaseResp.DataEntity> items;
	/**
	 * This is package-private so the click listener reads it at tap time; a listener set after the
	 * pages exist still gets taps.
	 */
	OnItemClickListener itemClickListener;

	public BannerPagerAdapter(Context context, ArrayList<CoursewareBaseResp.DataEntity> items) {
		this.context = context;
		this.items = items;
	}

	public void setItemClickListener(OnItemClickListener listener) {
		this.itemClickListener = listener;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		ImageLoader.loadImage(items.get(position).getImageUrl(), imageView, context);
		imageView.setOnClickListener(new CoursewareBannerClickListener(this, position));
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the page view that instantiateItem added for this position.
		container.removeView((View) object);
	}
}
