/*
 * Feeds the preview dialog's pager one zoomable page per entry in the dialog's imageUrls list.
 * Each page is inflated on demand, loads its image through ImageLoader, closes the dialog on a
 * photo tap, and is taken out of the container when the pager destroys it.
 */
package com.quavibex.xqzg.widget;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.thirdparty.phoneview.PhotoView;
import com.quavibex.xqzg.utils.ImageLoader;

/**
 * 放大图片页面的 Adapter.
 */
class ImagePagerAdapter extends PagerAdapter {
    final ImagePreviewDialog dialog;

    ImagePagerAdapter(ImagePreviewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public int getCount() {
        // Reads the list size at call time, so the count always matches the list the dialog holds.
        return dialog.imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The identity check works because instantiateItem returns the page view itself as the
        // page's key.
        return view == o;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // Inflated without a parent, so the page only appears once the addView call below attaches
        // it.
        View fragment = LayoutInflater.from(dialog.context).inflate(R.layout.fragment_load_detail, null, false);
        PhotoView imageDetail = (PhotoView) fragment.findViewById(R.id.image_detail);
        ImageLoader.loadImage(dialog.imageUrls.get(position), imageDetail, dialog.context);
        imageDetail.setFocusableInTouchMode(true);
        imageDetail.requestFocus();
        imageDetail.setOnPhotoTapListener(new PhotoTapListener(this));
        imageDetail.setTag(Integer.valueOf(position));
        container.addView(fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        container.removeView((View) view);
    }
}
