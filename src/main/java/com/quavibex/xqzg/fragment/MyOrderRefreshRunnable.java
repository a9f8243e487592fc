/*
 * Runnable that simply calls MyOrderFragment.onRefresh, so a refresh can be posted to run later.
 */
package com.quavibex.xqzg.fragment;

class MyOrderRefreshRunnable implements Runnable {
    final MyOrderFragment fragment;

    MyOrderRefreshRunnable(MyOrderFragment myOrderFragment){
        fragment = myOrderFragment;
    }

    @Override
    public void run() {
        fragment.onRefresh();
    }
}
