package com.quavibex.xqzg.activity;

import android.view.View;

import com.quavibex.xqzg.share.ShareModel;

/**
 * Click handler that hands the share model to the activity's QQ share.
 */
class BrowserQqShareListener implements View.OnClickListener {

    final BrowserActivity browserActivity;

    final ShareModel shareModel;

    /**
     * The activity's own getActivity() result is used as the share context, not a separately
     * passed one.
     */
    BrowserQqShareListener(BrowserActivity browserActivity, ShareModel shareModel) {
        this.browserActivity = browserActivity;
        this.shareModel = shareModel;
    }

    @Override
    public void onClick(View v) {
        browserActivity.shareToQq(shareModel, browserActivity.getActivity());
    }
}
