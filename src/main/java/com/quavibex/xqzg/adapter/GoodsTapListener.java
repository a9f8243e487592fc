package com.quavibex.xqzg.adapter;

import android.view.View;

import com.quavibex.xqzg.activity.BaseActivity;
import com.quavibex.xqzg.model.SimpleGoodResp;
import com.quavibex.xqzg.utils.Navigator;

/**
 * Tap on the whole goods card; does the same as GoodsImageClickListener and applies the same disabled
 * check.
 */
class GoodsTapListener implements View.OnClickListener {
    final HomeListAdapter owner;
    final SimpleGoodResp resp;

    GoodsTapListener(HomeListAdapter owner, SimpleGoodResp resp) {
        this.owner = owner;
        this.resp = resp;
    }

    @Override
    public void onClick(View v) {
        if (resp.getDisabled() != 1) {
            ((BaseActivity) owner.context).systemEngine.behavior(owner.context, 6, "商品详情", "" + resp
                    .getGoodsId());
            Navigator.openGoodsDetail(owner.context, resp.getGoodsId());
        }
    }
}
