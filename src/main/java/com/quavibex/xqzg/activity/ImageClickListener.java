package com.quavibex.xqzg.activity;

import android.view.View;

/**
 * Listener that ImageGridAdapter attaches to each chosen image's thumbnail, keeping a reference to
 * that adapter.
 */
class ImageClickListener implements View.OnClickListener {
    final ImageGridAdapter adapter;

    ImageClickListener(ImageGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
    }
}
