/*
 * Opens the goods detail page when a goods image is tapped, unless that goods is marked disabled
 * (getDisabled() == 1).
 */
package com.quavibex.xqzg.adapter;

import android.view.View;

import com.quavibex.xqzg.activity.BaseActivity;
import com.quavibex.xqzg.model.SimpleGoodResp;
import com.quavibex.xqzg.utils.Navigator;

class GoodsImageClickListener implements View.OnClickListener {
    final HomeListAdapter owner;
    final SimpleGoodResp resp;

    GoodsImageClickListener(HomeListAdapter owner, SimpleGoodResp resp) {
        this.owner = owner;
        this.resp = resp;
    }

    @Override
    public void onClick(View view) {
        // A behavior event is recorded through the BaseActivity's systemEngine before navigating,
        // so owner.context must be a BaseActivity or the cast throws.
        if (resp.getDisabled() != 1) {
            ((BaseActivity) owner.context).systemEngine.behavior(owner.context, 6, "商品详情", "" + resp
                    .getGoodsId());
            Navigator.openGoodsDetail(owner.context, resp.getGoodsId());
        }
    }
}
