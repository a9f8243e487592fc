/*
 * Closes the activity's loading dialog if it is showing; ShareTask posts it with runOnUiThread so
 * the dialog is touched only on the UI thread.
 */
package com.quavibex.xqzg.utils;

import com.quavibex.xqzg.activity.BaseActivity;

class DismissTask implements Runnable {
    final ShareTask shareTask;

    DismissTask(ShareTask shareTask) {
        this.shareTask = shareTask;
    }

    @Override
    public void run() {
        if (((BaseActivity) shareTask.helper.context).getLoadingDialog().isShowing()) {
            ((BaseActivity) shareTask.helper.context).getLoadingDialog().dismiss();
        }
    }
}
