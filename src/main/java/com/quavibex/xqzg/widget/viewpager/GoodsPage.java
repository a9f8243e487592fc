/*
 * Banner page that shows one image from a URL. createView makes and keeps a center-cropped
 * ImageView, and update loads that position's URL into it, so update needs createView first.
 */
package com.quavibex.xqzg.widget.viewpager;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.quavibex.xqzg.utils.ImageLoader;

/**
 * Goods gallery page: loads one image URL.
 */
public class GoodsPage implements ConvenientBanner.Page<String> {
	private ImageView imageView;

	@Override
	public View createView(Context context) {
		imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		return imageView;
	}

	@Override
	public void update(Context context, int position, String data) {
		ImageLoader.loadImage(data, imageView, context);
	}
}
