/*
 * Hands a download link from the web page to whichever app the system picks for ACTION_VIEW.
 */
package com.quavibex.xqzg.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.quavibex.xqzg.utils.Logger;

/**
 * A download link in the page is handed to the system (browser or download app).
 */
class DownloadHandler implements DownloadListener {
    final BaseBrowserActivity activity;

    DownloadHandler(BaseBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                String mimetype, long contentLength) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // If no app can open the link, the exception is only logged; the user sees nothing and
            // the page stays as it was.
            Logger.error("DownloadHandler", "no app for " + url, e);
        }
    }
}
