/*
 * Opens the goods detail screen when a feed goods card's root is tapped, after reporting a
 * behavior event with the goods id as text. Goods whose disabled flag is 1 ignore the tap, and
 * these steps match the image listener's.
 */
package com.quavibex.xqzg.adapter;

import android.view.View;

import com.quavibex.xqzg.application.BehaviorTracker;
import com.quavibex.xqzg.model.SimpleGoodResp;
import com.quavibex.xqzg.utils.Navigator;

class GoodsDetailListener implements View.OnClickListener {
    final HomeFeedAdapter adapter;
    final SimpleGoodResp resp;

    GoodsDetailListener(HomeFeedAdapter homeFeedAdapter, SimpleGoodResp simpleGoodResp) {
        this.adapter = homeFeedAdapter;
        this.resp = simpleGoodResp;
    }

    @Override
    public void onClick(View view) {
        if (this.resp.getDisabled() != 1) {
            BehaviorTracker.getInstance().report(this.adapter.context,8,"商品详情",resp.getGoodsId()+"");
            Navigator.openGoodsDetail(this.adapter.context, this.resp.getGoodsId());
        }

    }
}
