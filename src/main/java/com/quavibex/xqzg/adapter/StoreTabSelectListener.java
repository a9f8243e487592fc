/*
 * Passes a tab selection in the store header to the adapter's OnItemClickListener as onItemClick,
 * with the tab menu as the view and the tab index, not an adapter position, as the second
 * argument.
 */
package com.quavibex.xqzg.adapter;

import com.quavibex.xqzg.widget.TabLayoutMenu;

class StoreTabSelectListener implements TabLayoutMenu.OnMenuClickListener {
    final HomeFeedAdapter adapter;

    StoreTabSelectListener(HomeFeedAdapter homeFeedAdapter) {
        this.adapter = homeFeedAdapter;
    }

    @Override
    public void onMenuClick(TabLayoutMenu tabLayoutMenu, int i) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onItemClick(tabLayoutMenu, i);
        }
    }
}
