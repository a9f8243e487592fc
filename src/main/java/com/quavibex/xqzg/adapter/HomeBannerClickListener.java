/*
 * Handles taps on home banner pages: the banner list captured at bind time is indexed by the
 * tapped page, and a non-null action URL is trimmed, reported to BehaviorTracker and then opened.
 */
package com.quavibex.xqzg.adapter;

import android.view.View;

import com.quavibex.xqzg.activity.BaseActivity;
import com.quavibex.xqzg.application.BehaviorTracker;
import com.quavibex.xqzg.fragment.listener.OnItemClickListener;
import com.quavibex.xqzg.network.resp.GetBannerResp;
import com.quavibex.xqzg.utils.Navigator;

import java.util.List;

class HomeBannerClickListener implements OnItemClickListener {
    final HomeListAdapter owner;
    final List<GetBannerResp.DataEntity> banners;

    HomeBannerClickListener(HomeListAdapter owner, List<GetBannerResp.DataEntity> banners) {
        this.owner = owner;
        this.banners = banners;
    }

    @Override
    public void onItemClick(View view, int position) {
        // A banner without an action URL is ignored.
        if (banners.get(position).getActionUrl() == null) {
            return;
        }
        // The same trimmed value goes to both the report and openUrl, so the logged and opened
        // URLs match; for example " a/b " becomes "a/b".
        String targetUrl = banners.get(position).getActionUrl()
                .trim();
        BehaviorTracker.getInstance().report(BaseActivity.currentActivity, 1, targetUrl, banners.get(position)
                .getaId());
        // Uses the static BaseActivity.currentActivity instead of owner.context as the launching
        // context.
        Navigator.openUrl(BaseActivity.currentActivity, targetUrl);
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}
