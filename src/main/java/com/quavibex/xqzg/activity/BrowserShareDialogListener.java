package com.quavibex.xqzg.activity;

import android.view.View;

import com.quavibex.xqzg.share.ShareModel;

/**
 * Click handler that hands the share model to the activity's generic channel share.
 */
class BrowserShareDialogListener implements View.OnClickListener {

    final BrowserActivity browserActivity;

    final ShareModel shareModel;

    BrowserShareDialogListener(BrowserActivity browserActivity, ShareModel shareModel) {
        this.browserActivity = browserActivity;
        this.shareModel = shareModel;
    }

    @Override
    public void onClick(View v) {
        // Unlike the Weibo listener, the channel is decided by shareToChannel, not here.
        browserActivity.shareToChannel(shareModel, browserActivity.getActivity());
    }
}
