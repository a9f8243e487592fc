/*
 * Forwards a tap on the save button to the dialog's saveCurrentImage.
 */
package com.quavibex.xqzg.widget;

import android.view.View;

/**
 * 保存按钮点击监听
 */
class SaveClickListener implements View.OnClickListener {
    final ImagePreviewDialog dialog;

    SaveClickListener(ImagePreviewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.saveCurrentImage();
    }
}
