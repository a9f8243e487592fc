/*
 * Update-dialog button handler that opens the version's download URL with an ACTION_VIEW intent,
 * so the system chooses an app to handle it.
 */
package com.quavibex.xqzg.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quavibex.xqzg.model.AppVersionBean;

class VersionUpdateListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;
    final AppVersionBean bean;

    VersionUpdateListener(SettingActivity activity, AppVersionBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String url = bean.getDownloadUrl();
        // An empty or null download URL is skipped and no intent is started.
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // If no installed app can handle the URI, startActivity throws
            // ActivityNotFoundException.
            activity.startActivity(intent);
        }
    }
}
