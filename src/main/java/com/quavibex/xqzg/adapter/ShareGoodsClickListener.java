/*
 * Opens the goods detail page for the tapped entity, after first recording a behavior event
 * through the hosting BaseActivity's systemEngine with the goods id as text.
 */
package com.quavibex.xqzg.adapter;

import android.view.View;

import com.quavibex.xqzg.activity.BaseActivity;
import com.quavibex.xqzg.network.resp.GetShareGoodsResp;
import com.quavibex.xqzg.utils.Navigator;

class ShareGoodsClickListener implements View.OnClickListener {

    final ShareGoodsAdapter adapter;
    final GetShareGoodsResp.DataEntity.ShareEntity entity;

    ShareGoodsClickListener(ShareGoodsAdapter adapter, GetShareGoodsResp.DataEntity.ShareEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        ((BaseActivity)adapter.context).systemEngine.behavior(adapter.context, 10, "商品详情", "" + entity.getGoods_id());
        // The adapter's context must be a BaseActivity, or the cast above throws
        // ClassCastException; the event is recorded before navigation starts.
        Navigator.openGoods(adapter.context, entity.getGoods_id());
    }
}
