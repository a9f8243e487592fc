/*
 * Loads the next favorites page for HomeUserFragment when its parallax scroll view reaches the
 * bottom.
 */
package com.quavibex.xqzg.fragment;

import com.quavibex.xqzg.adapter.FavGoodsGridAdapter;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.widget.ParallaxScrollView;

class ParallaxScrollListener implements ParallaxScrollView.OnScrollToBottomListener {
    final HomeUserFragment fragment;

    ParallaxScrollListener(HomeUserFragment homeUserFragment){
        fragment = homeUserFragment;
    }

    @Override
    public void onScrollToBottom(boolean arrived) {

        if (arrived && !fragment.needsRefresh) {
            // lastLoadedPage stops duplicate requests from repeated bottom events. With
            // currentPage 2 and lastLoadedPage 1, page 2 is requested and recorded, and further
            // arrivals are ignored until currentPage changes.
            if (FavGoodsGridAdapter.showLoadingFooter && fragment.lastLoadedPage != fragment.currentPage) {
                fragment.userEngine.getUserFavorites(AccountManager.getInstance().getMemberId(), fragment.currentPage);
                fragment.lastLoadedPage = fragment.currentPage;
            }
        }

    }
}
