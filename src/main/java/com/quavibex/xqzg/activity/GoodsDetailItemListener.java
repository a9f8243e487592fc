/*
 * Item click handler for the goods detail images that opens the image preview on a tap and ignores
 * long clicks.
 */
package com.quavibex.xqzg.activity;

import android.view.View;

import com.quavibex.xqzg.fragment.listener.OnItemClickListener;

class GoodsDetailItemListener implements OnItemClickListener{
    private final GoodsDetailActivityBackup activity;

    GoodsDetailItemListener(GoodsDetailActivityBackup activity) {
        this.activity = activity;
    }


    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public void onItemClick(View view, int position) {
        // The preview gets position plus one, so the first item at position 0 is passed as 1.
        activity.showImagePreview(activity.imageUrls, position + 1);
    }
}
