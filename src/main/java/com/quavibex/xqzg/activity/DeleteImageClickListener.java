package com.quavibex.xqzg.activity;

import android.view.View;

/**
 * Removes the image at its bound position from the activity's imageBeans and tells the adapters
 * which rows moved.
 */
class DeleteImageClickListener implements View.OnClickListener {
    final ImageGridAdapter adapter;
    final int position;

    DeleteImageClickListener(ImageGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.imageBeans.remove(position);
        adapter.activity.imageAdapter.notifyItemRemoved(position);
        // The position is fixed at bind time, so rows after the removed one are rebound to refresh
        // their listeners; e.g. removing index 1 from five images leaves four and refreshes 3 rows
        // starting at 1. Nothing more happens when the removed image was the last one.
        if (position < adapter.activity.imageBeans.size()) {
            adapter.notifyItemRangeChanged(position, adapter.activity.imageBeans.size() - position);
        }
    }
}
