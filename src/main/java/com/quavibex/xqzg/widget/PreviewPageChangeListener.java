/*
 * Keeps the preview dialog's current position and counter text in step with the pager, so a save
 * uses the page that is on screen.
 */
package com.quavibex.xqzg.widget;

import android.support.v4.view.ViewPager;

class PreviewPageChangeListener implements ViewPager.OnPageChangeListener {
    final ImagePreviewDialog dialog;

    PreviewPageChangeListener(ImagePreviewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Example: selecting page 2 out of five URLs stores 2 and shows "3/5".
        dialog.position = position;
        dialog.pageText.setText(dialog.position + 1 + "/" + dialog.imageUrls.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
