package com.quavibex.xqzg.fragment;

/**
 * Runnable that calls SubSelectGoodsFragment.onRefresh when it runs.
 */
class SubSelectGoodsRefreshRunnable implements Runnable {
    
    final SubSelectGoodsFragment fragment;

    SubSelectGoodsRefreshRunnable(SubSelectGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.onRefresh();
    }
}
