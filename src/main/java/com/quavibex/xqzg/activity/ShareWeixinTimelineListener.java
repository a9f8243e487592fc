/*
 * Click handler for one share target. It passes the captured ShareModel and Context to
 * activity.shareToWeixinTimeline, which does the actual sharing.
 */
package com.quavibex.xqzg.activity;

import android.content.Context;
import android.view.View;

import com.quavibex.xqzg.share.ShareModel;

class ShareWeixinTimelineListener implements View.OnClickListener {
    final ShareProxyActivity activity;
    final ShareModel shareModel;
    final Context context;

    ShareWeixinTimelineListener(ShareProxyActivity activity, ShareModel shareModel, Context context) {
        this.activity = activity;
        this.shareModel = shareModel;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        activity.shareToWeixinTimeline(shareModel, context);
    }
}
