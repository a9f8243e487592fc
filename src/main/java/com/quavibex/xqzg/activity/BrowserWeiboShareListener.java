/*
 * Click handler that passes a share model, fixed when the listener is made, to the browser
 * activity's Weibo share.
 */
package com.quavibex.xqzg.activity;

import android.view.View;

import com.quavibex.xqzg.share.ShareModel;

class BrowserWeiboShareListener implements View.OnClickListener {

    final BrowserActivity browserActivity;

    final ShareModel shareModel;

    BrowserWeiboShareListener(BrowserActivity browserActivity, ShareModel shareModel) {
        this.browserActivity = browserActivity;
        this.shareModel = shareModel;
    }

    @Override
    public void onClick(View v) {
        // The activity itself supplies the context that shareToWeibo receives.
        browserActivity.shareToWeibo(shareModel, browserActivity.getActivity());
    }
}
