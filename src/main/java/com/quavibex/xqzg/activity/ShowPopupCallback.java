/*
 * Delayed callback that replaces the activity's image preview dialog with a new one over the given
 * list and shows it.
 */
package com.quavibex.xqzg.activity;

import com.quavibex.xqzg.fragment.callback.DelayedCallback;
import com.quavibex.xqzg.widget.ImagePreviewDialog;

import java.util.ArrayList;

class ShowPopupCallback implements DelayedCallback{
    private final GoodsDetailActivityBackup activity;

    private final ArrayList list;

    private final int index;

    ShowPopupCallback(GoodsDetailActivityBackup activity, ArrayList list, int index) {
        this.activity = activity;
        this.list = list;
        this.index = index;
    }

    @Override
    public void run() {
        if (activity.imagePreviewDialog != null) {
            activity.imagePreviewDialog = null;
        }
        // index is one-based here, so an index of 1 opens the dialog at entry 0.
        activity.imagePreviewDialog = new ImagePreviewDialog(activity, list, index - 1);
        activity.imagePreviewDialog.show();
    }
}
