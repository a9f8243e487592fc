/*
 * When the list reaches its end, requests a page of the member's addresses filtered by
 * activity.searchKeyword.
 */
package com.quavibex.xqzg.activity;

import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.widget.OnRcvScrollListener;

class ReceivingScrollListener extends OnRcvScrollListener {
    final ReceivingActivity activity;

    ReceivingScrollListener(ReceivingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // Nothing is fetched once hasMorePages is false. pageNo is passed as it is and is not
        // advanced here.
        if (activity.hasMorePages)
            activity.userEngine.getAddressList(AccountManager.getInstance().getMemberId(), activity.pageNo, activity.searchKeyword);
    }
}
