/*
 * Scroll listener for the shop's goods list. It passes scroll events to OnRcvScrollListener
 * unchanged. On load more, it requests store detail for the current store, the signed-in member
 * and the fragment's page number.
 */
package com.quavibex.xqzg.fragment;

import android.support.v7.widget.RecyclerView;

import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.widget.OnRcvScrollListener;

class ShopFragmentScrollListener extends OnRcvScrollListener {
    
    final ShopFragment fragment;

    ShopFragmentScrollListener(ShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onLoadMore() {
        // hasMore gates the request so no page is fetched once the store reports no further items.
        if (fragment.hasMore) {
            // pageNumber is read as is and not increased here, unlike in the notes and comment
            // listeners.
            fragment.storeEngine.getStoreDetail(fragment.storeResp.getStoreId(), AccountManager.getInstance()
                    .getMemberId(), fragment.pageNumber);
        }
    }
}
