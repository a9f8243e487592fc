/*
 * Fetches the next search page when SearchResultFragment's list scrolls to the end, using the
 * goods or member search depending on fromType.
 */
package com.quavibex.xqzg.fragment;

import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.widget.OnRcvScrollListener;

class SearchResultScrollListener extends OnRcvScrollListener {
    final SearchResultFragment fragment;

    SearchResultScrollListener(SearchResultFragment searchResultFragment){
        fragment = searchResultFragment;
    }

    @Override
    public void onLoadMore() {

        if (!fragment.needsRefresh && fragment.adapter.isLoading()) {
            // needsRefresh is set before sending, so further end-of-list events are ignored until
            // something clears it. The member search asks for results sorted by orderAmount,
            // descending.
            fragment.needsRefresh = true;
            if (fragment.fromType == 1) {
                fragment.goodsEngine.getSearchGoods(fragment.keyword, fragment.pageNumber);
            }else if (fragment.fromType == 2) {
                fragment.userEngine.getMemberSearch(AccountManager.getInstance().getMemberId(), fragment.keyword, "orderAmount", "desc", fragment.pageNumber);
            }
        }
    }

}
