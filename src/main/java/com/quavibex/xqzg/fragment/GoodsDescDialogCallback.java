/*
 * Delayed task that puts a new image preview dialog, built over the given image list, into the
 * fragment's dialog field and shows it.
 */
package com.quavibex.xqzg.fragment;

import com.quavibex.xqzg.fragment.callback.DelayedCallback;
import com.quavibex.xqzg.widget.ImagePreviewDialog;

import java.util.ArrayList;

class GoodsDescDialogCallback implements DelayedCallback {
    
    final GoodsDescFragment fragment;
    final ArrayList list;
    final int position;

    GoodsDescDialogCallback(GoodsDescFragment fragment, ArrayList list, int position) {
        this.fragment = fragment;
        this.list = list;
        this.position = position;
    }

    @Override
    public void run() {
        if (fragment.dialog != null) {
            fragment.dialog = null;
        }

        // The dialog starts at position - 1, so a stored position of 3 opens at index 2.
        fragment.dialog = new ImagePreviewDialog(fragment.getActivity(), list, position - 1);
        fragment.dialog.show();
    }
}
