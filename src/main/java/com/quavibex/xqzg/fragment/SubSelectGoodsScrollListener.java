/*
 * Load-more and swipe listener for the goods picker list. On load more, it fetches the next page
 * from one of three user lists, chosen by the fragment's requestPosition. It passes top and bottom
 * actions to the hosting SelectGoodsToNotesActivity.
 */
package com.quavibex.xqzg.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quavibex.xqzg.activity.SelectGoodsToNotesActivity;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.widget.SwipeMenuRecyclerView;

class SubSelectGoodsScrollListener implements SwipeMenuRecyclerView.LoadMoreListener {
    
    final SubSelectGoodsFragment fragment;

    SubSelectGoodsScrollListener(SubSelectGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // A request is sent only when needsRefresh is false and adapter.isLoading() is true;
        // pageNumber is sent as is and is not increased here.
        if (!fragment.needsRefresh && fragment.adapter.isLoading()) {
            // requestPosition 0 loads favorites, 1 loads shares and 2 loads the collection; any
            // other value sends no request.
            if (fragment.requestPosition == 0) {
                // All three requests use the member id that AccountManager holds at call time.
                fragment.userEngine.getUserFavorites(AccountManager.getInstance().getMemberId(), fragment.pageNumber);
            } else if (fragment.requestPosition == 1) {
                fragment.userEngine.getUserShares(AccountManager.getInstance().getMemberId(), fragment.pageNumber);
            } else if (fragment.requestPosition == 2) {
                fragment.userEngine.getUserCollection(AccountManager.getInstance().getMemberId(), fragment.pageNumber);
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
     * The right action maps to handleFunction2 and the left to handleFunction1 on
     * SelectGoodsToNotesActivity, which the cast requires as host.
     */
    @Override
    public void onScrollToTop() {
        ((SelectGoodsToNotesActivity) fragment.activity).handleFunction2();
    }

    @Override
    public void onScrollToBottom() {
        ((SelectGoodsToNotesActivity) fragment.activity).handleFunction1();
    }
}
