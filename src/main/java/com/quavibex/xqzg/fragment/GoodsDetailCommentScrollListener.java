/*
 * Load-more listener for the goods comment list. When more is needed, it advances the fragment's
 * pageNumber and asks commentEngine for that page of comments for goodsId. The scroll and
 * top/bottom callbacks are empty.
 */
package com.quavibex.xqzg.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quavibex.xqzg.widget.SwipeMenuRecyclerView;

class GoodsDetailCommentScrollListener implements SwipeMenuRecyclerView.LoadMoreListener {
    
    final GoodsDetailCommentFragment fragment;

    GoodsDetailCommentScrollListener(GoodsDetailCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // A request is sent only when needsRefresh is false and adapter.isLoading() returns true;
        // otherwise pageNumber stays unchanged.
        if (!fragment.needsRefresh && fragment.adapter.isLoading()) {
            fragment.pageNumber++;
            fragment.commentEngine.getCommentList(fragment.goodsId,fragment.pageNumber);

        }
    }

    @Override
    public void onScrolled(View view, int dx, int dy) {
        
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

    }

    @Override
    public void onScrollToTop() {
    }

    @Override
    public void onScrollToBottom() {

    }
}
