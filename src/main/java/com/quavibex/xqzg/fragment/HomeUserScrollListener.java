/*
 * Requests the next page of favorites for HomeUserFragment when its recycler view reaches the end;
 * scroll events are passed to the base class.
 */
package com.quavibex.xqzg.fragment;

import android.support.v7.widget.RecyclerView;

import com.quavibex.xqzg.adapter.FavGoodsGridAdapter;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.widget.OnRcvScrollListener;

class HomeUserScrollListener extends OnRcvScrollListener {
    final HomeUserFragment fragment;

    HomeUserScrollListener(HomeUserFragment homeUserFragment){
        fragment = homeUserFragment;
    }


    @Override
    public void onLoadMore() {

        // Nothing loads while needsRefresh is set or while FavGoodsGridAdapter's static
        // showLoadingFooter is off. currentPage is sent without any repeated-page guard.
        if (!fragment.needsRefresh) {
            if (FavGoodsGridAdapter.showLoadingFooter) {
                fragment.userEngine.getUserFavorites(AccountManager.getInstance().getMemberId(), fragment.currentPage);
            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

}
