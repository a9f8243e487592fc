/*
 * Runnable that tells the given fragment it is shown again by calling onHiddenChanged with false
 * when it runs.
 */
package com.quavibex.xqzg.activity;

import com.quavibex.xqzg.fragment.BaseFragment;

class FragmentHiddenRunnable implements Runnable{
    private final HomeTabActivity activity;
    private final BaseFragment fragment;

    FragmentHiddenRunnable(HomeTabActivity activity, BaseFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.onHiddenChanged(false);
    }
}
