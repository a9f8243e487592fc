/*
 * Routes taps on the search screen by the tapped view's id. One id clears all history, one deletes
 * a single entry, one re-runs a history search, and one acts on a hot word. History changes go
 * through searchPresenter, which is given the activity's historyList and historyStore.
 */
package com.quavibex.xqzg.activity;

import android.text.TextUtils;
import android.view.View;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.fragment.listener.OnItemClickListener;
import com.quavibex.xqzg.utils.Navigator;

class SearchItemClickListener implements OnItemClickListener {
    final SearchActivity activity;

    SearchItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.search_clean_tv:
                activity.searchPresenter.clear(activity.historyList);
                break;
            case R.id.chat:
                activity.searchPresenter.delete(activity.historyList, position, activity.historyStore);
                // If exactly two items remain after the delete, the whole list is cleared and the
                // adapter is refreshed.
                if (activity.historyList.size() == 2) {
                    activity.historyList.clear();
                    activity.adapter.notifyDataSetChanged();
                }
                break;
            case R.id.search_tv:
                //关键词搜索
                activity.performSearch(R.id.search_fl, activity.historyList.get(position).getName());
                activity.searchPresenter.updateTime(activity.historyList, position, activity.historyStore, System.currentTimeMillis());
                break;
            case R.id.tab_flow:
                // A hot word with an empty or null URL is put into the search box and searched. A
                // hot word with a URL is routed through Navigator and no search runs.
                if (TextUtils.isEmpty(activity.hotWords.get(position).getUrl())) {
                    activity.setSearchText(activity.hotWords.get(position).getWord());
                    activity.performSearch(R.id.search_fl, activity.hotWords.get(position).getWord());
                } else {
                    Navigator.route(activity, activity.hotWords.get(position).getUrl());
                }
                break;
        }
    }
}
