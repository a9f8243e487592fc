/*
 * Load-more listener for the team list. When the adapter's isLoading() is true, it advances pageNo
 * and repeats the member search with an empty keyword and the activity's current sort field and
 * order.
 */
package com.quavibex.xqzg.activity;

import android.support.v7.widget.RecyclerView;

import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.widget.OnRcvScrollListener;

class TeamScrollListener extends OnRcvScrollListener {

    final MyTeamActivity activity;

    TeamScrollListener(MyTeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        if (activity.adapter.isLoading()) {
            activity.pageNo++;
            activity.userEngine.getMemberSearch(AccountManager.getInstance().getMemberId(), "", activity.sortField, activity.sortOrder, activity.pageNo);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only delegates to the base class, keeping its scroll-state handling.
        super.onScrollStateChanged(recyclerView, newState);
    }
}
