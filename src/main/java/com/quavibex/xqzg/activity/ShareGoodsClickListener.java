/*
 * Routes taps inside a shares-list row by the tapped view's id. The shop area logs a behavior
 * event and opens the store, and the sell button logs one and opens the goods detail.
 */
package com.quavibex.xqzg.activity;

import android.view.View;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.application.BehaviorTracker;
import com.quavibex.xqzg.fragment.listener.OnItemClickListener;
import com.quavibex.xqzg.utils.Navigator;

class ShareGoodsClickListener implements OnItemClickListener {

    final MySharesActivity activity;

    ShareGoodsClickListener(MySharesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int pos) {
        // Taps on any other view id fall through the switch and do nothing, and long clicks are
        // ignored too.
        switch (v.getId()) {
            case R.id.goods_shop_rl:
                int storeId = activity.shares.get(pos).getStore_id();
                // Event code 6 goes through systemEngine here, while the goods branch reports code
                // 10 through BehaviorTracker.
                activity.systemEngine.behavior(activity.getActivity(), 6, "店铺", storeId + "");
                Navigator.openShop(activity.getActivity(), storeId);
                break;
            case R.id.goods_sell:
                BehaviorTracker.getInstance().report(activity.getActivity(), 10, "商品详情", activity.shares.get(pos).getGoods_id() + "");
                Navigator.openGoodsDetail(activity, activity.shares.get(pos).getGoods_id());
                break;
        }
    }

    @Override
    public void onItemLongClick(View view, int pos) {

    }
}
