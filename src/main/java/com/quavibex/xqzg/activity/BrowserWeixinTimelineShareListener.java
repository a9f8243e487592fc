/*
 * Click handler that passes its stored ShareModel and the activity's getActivity() result to
 * BrowserActivity.shareToWeixinTimeline. The model is set once in the constructor, so each
 * listener instance always shares the same content.
 */
package com.quavibex.xqzg.activity;

import android.view.View;

import com.quavibex.xqzg.share.ShareModel;

class BrowserWeixinTimelineShareListener implements View.OnClickListener {
    final BrowserActivity activity;
    final ShareModel shareModel;

    BrowserWeixinTimelineShareListener(BrowserActivity activity, ShareModel shareModel) {
        this.activity = activity;
        this.shareModel = shareModel;
    }

    public void onClick(View v) {

        // Differs from BrowserWeixinShareListener only in the share target.
        activity.shareToWeixinTimeline(shareModel, activity.getActivity());
    }
}
