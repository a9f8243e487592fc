/*
 * Load-more and swipe listener for the order manager list. It pages orders for the first or second
 * tab according to requestType. It passes top and bottom actions to the hosting
 * SuperUserOrderManagerActivity.
 */
package com.quavibex.xqzg.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quavibex.xqzg.activity.SuperUserOrderManagerActivity;
import com.quavibex.xqzg.widget.SwipeMenuRecyclerView;

class SuperUserScrollListener implements SwipeMenuRecyclerView.LoadMoreListener {
    
    final SuperUserFragment fragment;

    SuperUserScrollListener(SuperUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // Only adapter.isLoading() gates the request here; needsRefresh is not checked, unlike in
        // the other list listeners.
        if (fragment.adapter.isLoading()) {
            fragment.pageNumber++;
            // pageNumber rises before the tab check, so a requestType matching neither of the
            // first two titles moves the page forward without sending a request.
            if (fragment.requestType.equals(fragment.tabTitles.get(0))) {
                fragment.orderEngine.getManagerOrder(fragment.memberId, fragment.agentType, fragment.pageNumber);
            } else if (fragment.requestType.equals(fragment.tabTitles.get(1))) {
                fragment.orderEngine.getManagerTeamOrder(fragment.memberId, fragment.agentType, fragment.pageNumber);
            }
        }
    }

    @Override
    public void onScrolled(View positionText, int dx, int dy) {
        
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

    }

    /**
     * Both casts assume the fragment is hosted by SuperUserOrderManagerActivity; any other host
     * throws ClassCastException.
     */
    @Override
    public void onScrollToTop() {
        ((SuperUserOrderManagerActivity) fragment.activity).onRefreshStart();
    }

    @Override
    public void onScrollToBottom() {
        ((SuperUserOrderManagerActivity) fragment.activity).onRefreshEnd();
    }
}
