package com.quavibex.xqzg.fragment;

/**
 * Runnable that calls SubSelectGoodsFragment.onRefresh when it runs, the same as
 * SubSelectGoodsRefreshRunnable.
 */
class SubSelectGoodsRetryRunnable implements Runnable {
    
    final SubSelectGoodsFragment fragment;

    SubSelectGoodsRetryRunnable(SubSelectGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.onRefresh();
    }
}
