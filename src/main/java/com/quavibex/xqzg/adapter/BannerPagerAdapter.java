/*
 * Feeds banner images to a ViewPager. setBanners pads the list with copies at both ends.
 * instantiateItem and destroyItem share a per-position ImageView cache so that pages are reused
 * rather than inflated again. With no banners, the adapter still reports one unbound page.
 */
package com.quavibex.xqzg.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.application.WNApplication;
import com.quavibex.xqzg.network.resp.GetBannerResp;
import com.quavibex.xqzg.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {

    private Context context = WNApplication.getAppContext();
    private LayoutInflater inflater = LayoutInflater.from(context);
    private List<GetBannerResp.DataEntity> entities = new ArrayList<>();
    /**
     * Keyed by pager position. destroyItem only detaches a view and never evicts it, so a position
     * gets the same ImageView back when it is instantiated again.
     */
    android.support.v4.util.SparseArrayCompat<ImageView> pageViews = new android.support.v4.util.SparseArrayCompat<>();

    public void setBanners(List<GetBannerResp.DataEntity> datas) {
        entities.clear();
        if (datas != null)
            entities.addAll(datas);
        // Copy the first item to the end and the last item to the front
        if (entities.size() >= 2) {
            // Example: [A, B, C] becomes [C, A, B, C, A], with a count of 5. Lists of 0 or 1
            // entries are left unpadded.
            GetBannerResp.DataEntity firstEnt = entities.get(0);
            GetBannerResp.DataEntity lastEnt = entities.get(entities.size() - 1);
            entities.add(firstEnt);
            entities.add(0, lastEnt);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the ViewPager rebuild every page after
        // notifyDataSetChanged, so new banners replace old images.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        // An empty list still yields one page. instantiateItem adds that page's view but skips
        // loading an image and setting a listener.
        return entities.isEmpty() ? 1 : entities.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The lookup by position means a cached view from an earlier banner list is reused, and
        // then rebound below with the current entry.
        ImageView imageView = pageViews.get(position);
        if (imageView == null) {
            imageView = (ImageView) inflater.inflate(R.layout.home_banner_pager_item, null);
            pageViews.put(position, imageView);
        }
        container.addView(imageView);
        if (!entities.isEmpty()) {
            final GetBannerResp.DataEntity entity = entities.get(position);
            ImageLoader.loadImage(entity.getImgUrl(), imageView, context);
            imageView.setOnClickListener(new BannerClickListener(this, entity));
        }
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only the cached view is removed. The object argument is ignored, which relies on the
        // cache holding the view that was added for this position.
        View view = pageViews.get(position);
        if (view != null) {
            container.removeView(view);
        }
    }

}
