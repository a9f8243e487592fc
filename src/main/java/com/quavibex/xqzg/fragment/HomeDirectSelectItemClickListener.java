/*
 * Handles taps inside a featured home row by view id. A tap on the image opens the row's special
 * topic link, and a tap on the shop area opens the row's store. Each route first reports a
 * behavior through the hosting BaseActivity's systemEngine, then navigates, so the host must be a
 * BaseActivity.
 */
package com.quavibex.xqzg.fragment;

import android.view.View;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.activity.BaseActivity;
import com.quavibex.xqzg.fragment.listener.OnItemClickListener;
import com.quavibex.xqzg.utils.Navigator;

class HomeDirectSelectItemClickListener implements OnItemClickListener {
    
    final HomeDirectSelectFragment fragment;

    HomeDirectSelectItemClickListener(HomeDirectSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {

        if (view.getId() == R.id.home_img) {
            // A null topic URL makes the image tap do nothing. Otherwise toString().trim() removes
            // surrounding whitespace before the link is reported and opened.
            if (fragment.dataList.get(position).getSpecialResult().getUrl() != null) {

                String link = fragment.dataList.get(position).getSpecialResult().getUrl().toString().trim();
                ((BaseActivity) fragment.activity).systemEngine.behavior(
                        fragment.activity,
                        4,
                        link,
                        fragment.dataList.get(position).getSpecialResult().getTopicId() + "");

                // This route opens with BaseActivity.currentActivity as context, while the store
                // route uses the fragment's activity.
                Navigator.openUrl(BaseActivity.currentActivity, link);
            }
        }

        if (view.getId() == R.id.goods_shop_rl) { //店铺跳转
            // A row without a store response ignores the shop tap.
            if (fragment.dataList.get(position).getSimpleGoods().getSimpleStoreResp() != null) {
                int storeId = fragment.dataList.get(position).getSimpleGoods().getSimpleStoreResp().getStoreId();

                ((BaseActivity) fragment.activity).systemEngine.behavior(fragment.activity, 6, "店铺", storeId + "");

                Navigator.openStore(fragment.activity, storeId);;
            }
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
