/*
 * Banner page for drawable resources. createView keeps a center-cropped ImageView, and update sets
 * the resource id for that position on it.
 */
package com.quavibex.xqzg.widget.viewpager;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * Guide page: shows a drawable resource full screen.
 */
public class GuidePage implements ConvenientBanner.Page<Integer> {
	private ImageView imageView;

	@Override
	public View createView(Context context) {
		imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		return imageView;
	}

	@Override
	public void update(Context context, int position, Integer data) {
		imageView.setImageResource(data);
	}
}
