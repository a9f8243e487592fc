/*
 * Handles the result of sharing the virtual shop. Each outcome dismisses the loading dialog if it
 * is showing, and only onShareSuccess also reports behavior event 19 with id 0.
 */
package com.quavibex.xqzg.activity;

import com.quavibex.xqzg.application.BehaviorTracker;
import com.quavibex.xqzg.share.ShareListener;

class VirtualShopShareListener implements ShareListener {

    final MyVirtualShopActivity activity;

    VirtualShopShareListener(MyVirtualShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareSuccess(String s, int i) {
        // Checking isShowing first avoids dismissing a dialog that was never shown or is already
        // closed.
        if (activity.getLoadingDialog().isShowing()) {
            activity.getLoadingDialog().dismiss();
        }
        BehaviorTracker.getInstance().report(activity, 19, "分享小店", "0");
    }

    @Override
    public void onShareFailed(String s, int i) {
        if (activity.getLoadingDialog().isShowing()) {
            activity.getLoadingDialog().dismiss();
        }
    }

    @Override
    public void onShareSuccessWithData(String s, int i, String s1) {
        if (activity.getLoadingDialog().isShowing()) {
            activity.getLoadingDialog().dismiss();
        }
    }
}
