/*
 * Runs a platform share off the UI thread. It sets the model's icon, then calls shareWithImagePath
 * with shareText when sendWithText is on, or share otherwise, on the platform object stored on the
 * activity. Afterwards it posts DismissTask so the loading dialog is closed on the UI thread.
 */
package com.quavibex.xqzg.utils;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.activity.BaseActivity;
import com.quavibex.xqzg.share.ShareModel;

class ShareTask implements Runnable{
    final ShareHelper helper;
    final ShareModel model;

    ShareTask(ShareHelper helper, ShareModel model) {
        this.helper = helper;
        this.model = model;
    }

    @Override
    public void run() {
        //分享图片
        model.imageResId = R.mipmap.ic_launcher;
        if(helper.sendWithText) {
            ((BaseActivity) helper.context).shareHelper.shareWithImagePath(model,helper.shareText);
        } else {
            ((BaseActivity) helper.context).shareHelper.share(model);
        }

        ((BaseActivity)helper.context).runOnUiThread(new DismissTask(this));
    }
}
