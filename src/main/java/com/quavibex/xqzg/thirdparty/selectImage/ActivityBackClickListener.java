/*
 * Returns to the previous screen when a full-size pager image is tapped, but only if the adapter's
 * context is a SelectImageActivity that is not already finishing.
 */
package com.quavibex.xqzg.thirdparty.selectImage;

import android.app.Activity;
import android.view.View;

class ActivityBackClickListener implements View.OnClickListener {
    final ImagePagerAdapter adapter;
    ActivityBackClickListener(ImagePagerAdapter a) {
        adapter = a;
    }
    public void onClick(View v) {
        if (adapter.context instanceof SelectImageActivity) {
            if (!((Activity)adapter.context).isFinishing()) {
                ((Activity)adapter.context).onBackPressed();
            }
        }
    }
}
