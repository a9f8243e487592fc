/*
 * Reads the size of one remote description image, records it and the entry's index, and adds the
 * entry to the activity's shared list. The task that completes the list sorts it and posts a
 * refresh to the UI thread.
 */
package com.quavibex.xqzg.activity;

import android.graphics.BitmapFactory;

import com.quavibex.xqzg.model.SimpleGoodDesc;
import com.quavibex.xqzg.utils.BitmapUtil;

import java.util.ArrayList;
import java.util.Collections;

class GoodsImageLoadRunnable implements Runnable {
    final GoodsDetailActivity activity;
    final ArrayList<SimpleGoodDesc> descList;
    final int index;

    GoodsImageLoadRunnable(GoodsDetailActivity activity, ArrayList<SimpleGoodDesc> descList, int index) {
        this.activity = activity;
        this.descList = descList;
        this.index = index;
    }

    @Override
    public void run() {
        // Only the image bounds are read, which fill outWidth and outHeight.
        BitmapFactory.Options options = BitmapUtil.readRemoteBounds("https://imgadapter.shop.example/"
                + descList.get(index).getGoodsDescImg());
        descList.get(index).setImgWidth(options.outWidth);
        descList.get(index).setImgHeight(options.outHeight);
        // The index is stored as the id so that entries added in completion order can be sorted
        // back into list order.
        descList.get(index).setId(index);
        activity.goodDescList.add(descList.get(index));
        // With three descriptions, only the task whose add makes the size 3 sorts the list and
        // posts the refresh.
        if (activity.goodDescList.size() == descList.size()) {
            Collections.sort(activity.goodDescList, activity.sortComparator);
            activity.runOnUiThread(new GoodsImageSortedRunnable(this));
        }
    }
}
