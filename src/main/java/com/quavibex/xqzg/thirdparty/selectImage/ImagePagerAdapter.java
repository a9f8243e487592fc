/*
 * Pages through a list of image paths for full-size viewing. Each page is built from
 * picker_item_pager, with web URLs parsed as they are and local paths turned into file URIs.
 * Tapping a page goes back via ActivityBackClickListener. When the pager settles on a page,
 * setPrimaryItem records its position and view and reports the position to the ImagePagerFragment
 * shown by SelectImageActivity; getCurrentPath and enableZoom read that record.
 */
package com.quavibex.xqzg.thirdparty.selectImage;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.thirdparty.phoneview.PhotoView;
import com.quavibex.xqzg.utils.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

    Context context;

    /**
     * Overwritten by each instantiateItem call, so it holds the URI of the page built most
     * recently, which may be a neighbour of the visible page.
     */
    Uri currentUri;

    private int currentPosition;

    private View currentView;

    private List<String> paths = new ArrayList<String>();

    private LayoutInflater inflater;

    public ImagePagerAdapter(Context context, List<String> paths) {
        this.context = context;
        this.paths = paths;
        this.inflater = LayoutInflater.from(context);
    }


    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        View imageView = this.inflater.inflate(R.layout.picker_item_pager, container, false);

        ImageView iv = (ImageView) imageView.findViewById(R.id.iv_pager);

        String path =paths.get(position);

        if (path.startsWith("http://") || path.startsWith("https://")) {
            currentUri = Uri.parse(path);
        } else {
            File file = new File(path);
            currentUri = Uri.fromFile(file);
        }

        ImageLoader.displayFullImage(currentUri.toString(), iv, context);

        iv.setOnClickListener(new ActivityBackClickListener(this));

        container.addView(imageView);

        return imageView;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager rebuild every page after notifyDataSetChanged instead of
        // keeping existing ones.
        return POSITION_NONE;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        currentPosition = position;
        currentView = (View) object;
        ((ImagePagerFragment) ((SelectImageActivity) context).getCurrentFragment()).updateCurrentPosition(currentPosition);
    }

    public String getCurrentPath() {
        return paths.get(currentPosition);
    }

    public void enableZoom(){
        // currentView is only set by setPrimaryItem, so call this after a page has become primary;
        // the layout's iv_pager must be a PhotoView.
        PhotoView pv = (PhotoView) currentView.findViewById(R.id.iv_pager);
        pv.setZoomable(true);
    }

}
