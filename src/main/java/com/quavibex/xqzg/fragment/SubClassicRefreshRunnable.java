/*
 * Runnable that calls SubClassicFragment.onRefresh when it runs.
 */
package com.quavibex.xqzg.fragment;

class SubClassicRefreshRunnable implements Runnable {
    
    final SubClassicFragment fragment;

    SubClassicRefreshRunnable(SubClassicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.onRefresh();
    }
}
