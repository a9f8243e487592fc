/*
 * Background job that renders the invite URL as a square QR image with the launcher icon and saves
 * it to savePath. It then asks the media scanner to index the file and shows the image on the UI
 * thread through ShowQrCodeRunnable. Any exception is caught and logged, so nothing is shown when
 * saving fails.
 */
package com.quavibex.xqzg.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.utils.DeviceUtil;
import com.quavibex.xqzg.utils.Logger;
import com.quavibex.xqzg.utils.QrPosterUtils;

class QrCodeSaveRunnable implements Runnable{
    final InviteURLActivity activity;

    QrCodeSaveRunnable(InviteURLActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
            // Width and height share one value, so the QR image is square.
            int size = DeviceUtil.dpToPx(activity.getResources().getDimension(R.dimen.qrcode_width), activity);
            try {
            if (QrPosterUtils.saveQrCodeImage(activity.inviteUrl, size, size, BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher), activity.savePath)) {
                activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + activity.savePath)));
                // Display waits until the save reports success; a false result skips both the scan
                // and the display.
                activity.runOnUiThread(new ShowQrCodeRunnable(this));
            }
            } catch (Exception ex) {
                Logger.error("oooooooooooooom");
            }
    }
}
