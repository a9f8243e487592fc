/*
 * Handles a tap on a goods image in the home feed. Unless the goods' disabled flag is 1, it
 * reports a behavior event carrying the goods id as text and then opens the goods detail screen
 * through Navigator with the adapter's context.
 */
package com.quavibex.xqzg.adapter;

import android.view.View;

import com.quavibex.xqzg.application.BehaviorTracker;
import com.quavibex.xqzg.model.SimpleGoodResp;
import com.quavibex.xqzg.utils.Navigator;

class FeedGoodsImageClickListener implements View.OnClickListener {
    final HomeFeedAdapter adapter;
    final SimpleGoodResp resp;

    FeedGoodsImageClickListener(HomeFeedAdapter homeFeedAdapter, SimpleGoodResp simpleGoodResp) {
        this.adapter = homeFeedAdapter;
        this.resp = simpleGoodResp;
    }

    @Override
    public void onClick(View view) {
        if (this.resp.getDisabled() != 1) {
            BehaviorTracker.getInstance().report(this.adapter.context, 8, "商品详情", resp.getGoodsId() + "");
            Navigator.openGoodsDetail(this.adapter.context, this.resp.getGoodsId());
        }
    }
}
