/*
 * Loads the next page for the shop screen's current tab. Tab 1 fetches store detail at goodsPage,
 * and any other tab fetches notes at notesPage.
 */
package com.quavibex.xqzg.activity;

import android.support.v7.widget.RecyclerView;

import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.widget.OnRcvScrollListener;

class StoreScrollListener extends OnRcvScrollListener {
    final NewShopActivity activity;

    StoreScrollListener(NewShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // The loading flag blocks overlapping requests. It is set here, and no further page loads
        // until something clears it.
        if (!activity.loading) {
            activity.loading = true;
            if (activity.currentTab == 1) {
                // Page numbers are passed as they are. This listener does not advance goodsPage or
                // notesPage.
                activity.storeEngine.getStoreDetail(activity.shopId, AccountManager.getInstance().getMemberId(), activity.goodsPage);
            } else {
                activity.storeEngine.getNotesStore(activity.shopId, activity.notesPage);
            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView view, int newState) {
        super.onScrollStateChanged(view, newState);
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        super.onScrolled(view, dx, dy);
    }
}
