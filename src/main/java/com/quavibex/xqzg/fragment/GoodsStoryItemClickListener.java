/*
 * Turns a tap on a story item into an image preview request on the fragment, using the list given
 * at construction; long clicks do nothing.
 */
package com.quavibex.xqzg.fragment;

import android.view.View;

import com.quavibex.xqzg.fragment.listener.OnItemClickListener;

import java.util.ArrayList;

class GoodsStoryItemClickListener implements OnItemClickListener {
    
    final GoodsStoryFragment fragment;
    final ArrayList list;

    GoodsStoryItemClickListener(GoodsStoryFragment fragment, ArrayList list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Sends position + 1, so tapping item 0 passes 1, while GoodsStoryDialogCallback opens at
        // its position minus one.
        fragment.showImagePreview(list, position + 1);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
