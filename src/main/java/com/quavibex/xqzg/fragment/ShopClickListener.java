/*
 * Handles taps on HomeMineFragment's shared-goods list. Only a tap on the shop area does anything:
 * it reports a tracking event and opens that store.
 */
package com.quavibex.xqzg.fragment;

import android.view.View;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.application.BehaviorTracker;
import com.quavibex.xqzg.fragment.listener.OnItemClickListener;
import com.quavibex.xqzg.network.resp.GetShareGoodsResp;
import com.quavibex.xqzg.utils.Navigator;

class ShopClickListener implements OnItemClickListener {
    final HomeMineFragment fragment;

    ShopClickListener(HomeMineFragment homeMineFragment){
        fragment = homeMineFragment;
    }


    @Override
    public void onItemClick(View view, int position) {
            switch (view.getId()) {
                case R.id.goods_shop_rl:
                    // The adapter position is one ahead of the shareList index: tapping position 3
                    // reads shareList index 2, so position 0 must never reach this branch.
                    BehaviorTracker.getInstance().report(fragment.getActivity(), 10, "店铺", fragment.shareList.get(position - 1).getStore_id() + "");
                Navigator.openStore(fragment.activity, fragment.shareList.get(position - 1).getStore_id());
                    break;
                default:
                    break;
            }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
