/*
 * Runnable that calls MyOrderFragment.onRefresh, letting a retry reload the order list through the
 * normal refresh path.
 */
package com.quavibex.xqzg.fragment;

class MyOrderRetryRunnable implements Runnable {
    final MyOrderFragment fragment;

    MyOrderRetryRunnable(MyOrderFragment myOrderFragment){
        fragment = myOrderFragment;
    }

    @Override
    public void run() {
        fragment.onRefresh();
    }
}
