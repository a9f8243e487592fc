/*
 * Delayed task that stores a new image preview dialog, built over the given list, in the
 * fragment's imageDialog and shows it.
 */
package com.quavibex.xqzg.fragment;

import com.quavibex.xqzg.fragment.callback.DelayedCallback;
import com.quavibex.xqzg.widget.ImagePreviewDialog;

import java.util.ArrayList;

class GoodsStoryDialogCallback implements DelayedCallback {
    
    final GoodsStoryFragment fragment;
    final ArrayList list;
    final int position;

    GoodsStoryDialogCallback(GoodsStoryFragment fragment, ArrayList list, int position) {
        this.fragment = fragment;
        this.list = list;
        this.position = position;
    }

    @Override
    public void run() {
        if (fragment.imageDialog != null) {
            fragment.imageDialog = null;
        }

        // The dialog opens at position - 1, so a stored position of 1 starts at index 0.
        fragment.imageDialog = new ImagePreviewDialog(fragment.getActivity(), list, position - 1);
        fragment.imageDialog.show();
    }
}
