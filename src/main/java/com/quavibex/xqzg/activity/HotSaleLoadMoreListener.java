/*
 * Scroll listener for the hot-sale list that asks the home engine for more goods of the activity's
 * sale type whenever the adapter allows more.
 */
package com.quavibex.xqzg.activity;

import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.widget.OnRcvScrollListener;

class HotSaleLoadMoreListener extends OnRcvScrollListener{
    private final HomeHotSaleActivity activity;

    HotSaleLoadMoreListener(HomeHotSaleActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onLoadMore() {
        if (activity.adapter.canLoadMore()) {
            // pageNo is passed unchanged, and this listener never advances it.
            activity.homeEngine.getSaleTypeGoods(AccountManager.getInstance().getMemberId(), activity.pageNo, activity.saleType);
        }
    }
}
