/*
 * Loads more withdraw records as the list scrolls. Each onLoadMore call advances activity.pageNo
 * and requests that page for the current member through userEngine.getWithdrawRecord.
 */
package com.quavibex.xqzg.activity;

import android.support.v7.widget.RecyclerView;

import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.widget.OnRcvScrollListener;

class PaymentRecordScrollListener extends OnRcvScrollListener {
    final PaymentRecordActivity activity;

    PaymentRecordScrollListener(PaymentRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // pageNo is raised before the call, so every load-more asks for the page after the last
        // one requested.
        activity.pageNo++;
        activity.userEngine.getWithdrawRecord(AccountManager.getInstance().getMemberId(), activity.pageNo);
    }

    @Override
    public void onScrollStateChanged(RecyclerView view, int newState) {
        // These scroll overrides only pass through, which keeps the base class's scroll handling.
        super.onScrollStateChanged(view, newState);
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        super.onScrolled(view, dx, dy);
    }
}
