/*
 * Runnable that calls SubClassicFragment.onRefresh when it runs, the same as
 * SubClassicRefreshRunnable.
 */
package com.quavibex.xqzg.fragment;

class SubClassicRetryRunnable implements Runnable {
    
    final SubClassicFragment fragment;

    SubClassicRetryRunnable(SubClassicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.onRefresh();
    }
}
