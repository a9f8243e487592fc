/*
 * Dialog button handler that opens the app version's download URL through an ACTION_VIEW intent.
 * Nothing happens when no version info is loaded or its URL is empty.
 */
package com.quavibex.xqzg.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.application.WNApplication;
import com.quavibex.xqzg.utils.EnvConfig;

class OpenUrlDialogListener implements DialogInterface.OnClickListener{
    private final HomeTabActivity activity;

    OpenUrlDialogListener(HomeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (WNApplication.appVersion != null) {
            String url = WNApplication.appVersion.getDownloadUrl();
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // The intent names no target, so Android picks an app that handles ACTION_VIEW for
                // this URI.
                activity.startActivity(intent);
                // A forced update (isforce 1) outside staging clears the stored account after opening the
                // download.
                if (WNApplication.appVersion.getIsforce() == 1 && !EnvConfig.isStaging()) {
                    AccountManager.getInstance().clear();
                }
            }
        }
    }
}
