/*
 * On a tap in the goods description list, builds an image list from the fragment's goodsDescs with
 * extractImageUrls and asks the fragment to show it from the tapped position.
 */
package com.quavibex.xqzg.fragment;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class GoodsDescItemClickListener implements AdapterView.OnItemClickListener {

    final GoodsDescFragment fragment;

    GoodsDescItemClickListener(GoodsDescFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        final ArrayList images = fragment.extractImageUrls(fragment.goodsDescs);
        fragment.showImageDialog(images, position);
    }
}
