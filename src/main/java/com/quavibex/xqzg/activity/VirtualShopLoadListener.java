/*
 * Paging listener for the virtual shop favorites. Accepted load-more calls advance pageNo and
 * fetch that page of the member's favorites, and scrolling to the top calls the activity's title
 * double-tap handler.
 */
package com.quavibex.xqzg.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quavibex.xqzg.widget.SwipeMenuRecyclerView;

class VirtualShopLoadListener implements SwipeMenuRecyclerView.LoadMoreListener {

    final MyVirtualShopActivity activity;

    VirtualShopLoadListener(MyVirtualShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollToTop() {
        activity.onTitleDoubleTap();
    }

    @Override
    public void onLoadMore() {
        // Nothing happens unless the goods adapter's isLoading() returns true.
        if (activity.goodsAdapter.isLoading()) {
            activity.pageNo++;
            activity.userEngine.getUserFavorites(activity.memberId, activity.pageNo);
        }
    }

    @Override
    public void onScrolled(View view, int dx, int dy) {

    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

    }

    @Override
    public void onScrollToBottom() {

    }
}
