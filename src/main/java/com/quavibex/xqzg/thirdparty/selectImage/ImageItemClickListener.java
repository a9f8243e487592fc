/*
 * Forwards a tap on a grid cell's image to the adapter's itemClickListener. It first stores the
 * holder's current layout position in adapter.clickedPosition, so position 0 means the camera
 * tile.
 */
package com.quavibex.xqzg.thirdparty.selectImage;

import android.view.View;

class ImageItemClickListener implements View.OnClickListener {
    final ImageGridAdapter adapter;

    final ImageViewHolder holder;
    ImageItemClickListener(ImageGridAdapter imageGridAdapter, ImageViewHolder viewHolder) {
        this.adapter = imageGridAdapter;
        this.holder = viewHolder;
    }

    @Override
    public void onClick(View v) {
            adapter.clickedPosition = holder.getLayoutPosition();
            adapter.itemClickListener.onItemClick(holder.imageView, adapter.clickedPosition);
    }
}
