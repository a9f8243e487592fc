/*
 * Closes the image preview dialog it was built with whenever the clicked view is tapped.
 */
package com.quavibex.xqzg.widget;

import android.view.View;

/**
 * 点击后退出.
 */
class DismissClickListener implements View.OnClickListener {
    final ImagePreviewDialog dialog;

    DismissClickListener(ImagePreviewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
