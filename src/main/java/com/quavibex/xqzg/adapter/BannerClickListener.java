/*
 * Opens the banner entry's action URL through Navigator, using whichever activity
 * BaseActivity.currentActivity holds at the moment of the click.
 */
package com.quavibex.xqzg.adapter;

import android.view.View;

import com.quavibex.xqzg.activity.BaseActivity;
import com.quavibex.xqzg.network.resp.GetBannerResp;
import com.quavibex.xqzg.utils.Navigator;

class BannerClickListener implements View.OnClickListener {
    final BannerPagerAdapter bannerAdapter;
    final GetBannerResp.DataEntity entity;

    BannerClickListener(BannerPagerAdapter banneradapter, GetBannerResp.DataEntity dataentity) {
        this.bannerAdapter = banneradapter;
        this.entity = dataentity;
    }

    @Override
    public void onClick(View view) {
        // The URL is read from the entity captured when the page was instantiated, not looked up
        // again at click time.
        Navigator.openActionUrl(BaseActivity.currentActivity, entity.getActionUrl());
    }
}
