/*
 * Dismisses the preview dialog, reached through the adapter's dialog field, when a photo page is
 * tapped; the tap coordinates are ignored.
 */
package com.quavibex.xqzg.widget;

import android.view.View;

import com.quavibex.xqzg.thirdparty.phoneview.PhotoViewAttacher;

/**
 * 点击关闭.
 */
class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {
    final ImagePagerAdapter adapter;

    PhotoTapListener(ImagePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        adapter.dialog.dismiss();
    }
}
