/*
 * Click handler that shares the ShareModel fixed at construction to WeChat through
 * BrowserActivity.shareToWeixin, handing over the result of the activity's getActivity().
 */
package com.quavibex.xqzg.activity;

import android.view.View;

import com.quavibex.xqzg.share.ShareModel;

class BrowserWeixinShareListener implements View.OnClickListener {
    final BrowserActivity activity;
    final ShareModel shareModel;

    BrowserWeixinShareListener(BrowserActivity activity, ShareModel shareModel) {
        this.activity = activity;
        this.shareModel = shareModel;
    }

    public void onClick(View v) {
        activity.shareToWeixin(shareModel, activity.getActivity());
    }
}
