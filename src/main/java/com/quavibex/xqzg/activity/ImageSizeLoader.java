/*
 * Runnable that measures one image of a goods description list and stores its width, height and
 * index on that entry. It then adds the entry to the activity's descList. The run that brings
 * descList to the input list's size sorts it with the activity's comparator and posts a UI
 * refresh.
 */
package com.quavibex.xqzg.activity;

import android.graphics.BitmapFactory;

import com.quavibex.xqzg.model.SimpleGoodDesc;
import com.quavibex.xqzg.utils.BitmapUtil;

import java.util.ArrayList;
import java.util.Collections;

class ImageSizeLoader implements Runnable{
    final GoodsDetailActivityBackup activity;

    final ArrayList list;

    final int index;

    ImageSizeLoader(GoodsDetailActivityBackup activity, ArrayList list, int index) {
        this.activity = activity;
        this.list = list;
        this.index = index;
    }

    @Override
    public void run() {
        // The image path is appended to a fixed base address. Only outWidth and outHeight are read
        // from the returned options.
        BitmapFactory.Options options = BitmapUtil.getImageOptions("https://img.store.example/" + ((SimpleGoodDesc)list.get(index)).getImagePath());
        ((SimpleGoodDesc)list.get(index)).setWidth(options.outWidth);
        ((SimpleGoodDesc)list.get(index)).setHeight(options.outHeight);
        ((SimpleGoodDesc)list.get(index)).setPosition(index);
        activity.descList.add(list.get(index));
        // Completion is detected by count, so descList has to start empty for each batch. With 4
        // images, the fourth add triggers the sort and the refresh.
        if (activity.descList.size() == list.size()) {
            Collections.sort(activity.descList, activity.sortComparator);
            activity.runOnUiThread(new UiRefreshRunnable(this));
        }
    }
}
