/*
 * Handles a tap on a product card. Unless the item is disabled, it reports a "商品详情" behaviour
 * event carrying the goods id, with code 3 from a shop page or 2 otherwise, then opens the goods
 * detail page.
 */
package com.quavibex.xqzg.adapter;

import android.view.View;

import com.quavibex.xqzg.application.BehaviorTracker;
import com.quavibex.xqzg.model.SimpleGoodResp;
import com.quavibex.xqzg.utils.Navigator;

class GoodsCardClickListener implements View.OnClickListener {
    final GoodsAdapter adapter;
    final SimpleGoodResp resp;

    GoodsCardClickListener(GoodsAdapter goodsadapter, SimpleGoodResp simplegoodresp) {
        this.adapter = goodsadapter;
        this.resp = simplegoodresp;
    }

    @Override
    public void onClick(View view) {
        // A disabled item (1) ignores the tap entirely, so neither the report nor the navigation
        // happens.
        if(resp.getDisabled() != 1) {
            // fromShopPage is read at click time, so changing it affects listeners that are
            // already bound.
            if(adapter.fromShopPage) {
                BehaviorTracker.getInstance().report(adapter.context,
                        3, "商品详情", "" + resp.getGoodsId());
            } else {
                BehaviorTracker.getInstance().report(adapter.context,
                        2, "商品详情", "" + resp.getGoodsId());
            }
            Navigator.openGoodsDetail(adapter.context, resp.getGoodsId());
        }
    }
}
