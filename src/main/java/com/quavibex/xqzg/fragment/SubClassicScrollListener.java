package com.quavibex.xqzg.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quavibex.xqzg.activity.SubclassificationActivity;
import com.quavibex.xqzg.widget.SwipeMenuRecyclerView;

/**
 * Load-more and pull action listener for the category goods list; start and end actions are
 * forwarded to the hosting SubclassificationActivity.
 */
class SubClassicScrollListener implements SwipeMenuRecyclerView.LoadMoreListener {
    
    final SubClassicFragment fragment;

    SubClassicScrollListener(SubClassicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // No page is requested while a refresh is pending or when the adapter says all data has
        // loaded.
        if (!fragment.needsRefresh && fragment.adapter.isLoading()) {
            fragment.goodsEngine.getGoodByCategory(fragment.catId, fragment.pageNumber);
        }
    }

    @Override
    public void onScrolled(View positionText, int dx, int dy) {
        
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

    }

    /**
     * The cast assumes the fragment is hosted by SubclassificationActivity.
     */
    @Override
    public void onScrollToTop() {
        ((SubclassificationActivity) fragment.activity).onRefreshStart();
    }

    @Override
    public void onScrollToBottom() {
        ((SubclassificationActivity) fragment.activity).onRefreshEnd();
    }
}
