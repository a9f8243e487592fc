/*
 * Banner page for banner entries. createView makes a center-cropped ImageView and keeps it, and
 * update loads the entry's image URL into it, so update works only after createView.
 */
package com.quavibex.xqzg.widget.viewpager;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.quavibex.xqzg.network.resp.GetBannerResp;
import com.quavibex.xqzg.utils.ImageLoader;

/**
 * Home banner page: loads the banner's image.
 */
public class BannerItem implements ConvenientBanner.Page<GetBannerResp.DataEntity> {
	private ImageView imageView;

	@Override
	public View createView(Context context) {
		imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		return imageView;
	}

	@Override
	public void update(Context context, int position, GetBannerResp.DataEntity data) {
		ImageLoader.loadImage(data.getImgUrl(), imageView, context);
	}
}
