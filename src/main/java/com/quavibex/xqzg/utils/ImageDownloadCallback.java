/*
 * Receives each image download started by ShareHelper.downloadAndShareImages. Each success is
 * recorded in the helper's downloadedImages and announced to the media scanner; once that list is
 * as long as imageUrls, the batch is finished. For a share, the images are sorted, turned into
 * file URIs and the action link is sent for shortening, which ends in ShareHandler. For a plain
 * save, the user is told and the loading dialog is closed.
 */
package com.quavibex.xqzg.utils;

import android.content.Intent;
import android.net.Uri;

import com.squareup.okhttp.Request;
import com.quavibex.xqzg.activity.BaseActivity;
import com.quavibex.xqzg.model.ImageLoaderBean;
import com.quavibex.xqzg.network.okhttp.OkHttpClientManager;

import java.io.File;
import java.util.Collections;

class ImageDownloadCallback extends OkHttpClientManager.ResultCallback{

    final ShareHelper shareHelper;

    /**
     * True when the batch ends in a share rather than only a save.
     */
    final boolean shareWhenDone;

    /**
     * Full path of the image this callback was created for.
     */
    final String localPath;

    ImageDownloadCallback(ShareHelper shareHelper, boolean shareWhenDone, String localPath) {
        this.shareHelper = shareHelper;
        this.shareWhenDone = shareWhenDone;
        this.localPath = localPath;
    }

    @Override
    public void onResponse(Object result) {
        // The download manager delivers an ImageLoaderBean here; any other type fails the cast.
        onImageDownloaded((ImageLoaderBean) result);
    }

    @Override
    public void onError(Request request, Exception e) {
        shareHelper.imageUris.add(Uri.fromFile(new File("")));
        // The batch cannot complete, so end it here and tell the user.
        ToastUtil.showShort("图片下载失败");
        ((BaseActivity) shareHelper.context).getLoadingDialog().dismiss();
    }

    public void onImageDownloaded(ImageLoaderBean bean) {
        shareHelper.downloadedImages.add(bean);

        if (!shareWhenDone) {
            shareHelper.context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse("file://" + localPath)));
        } else {
            // In share mode the scan uses helper.currentFilePath, the directory the download loop
            // last set, instead of this image's own path.
            shareHelper.context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse("file://" + shareHelper.currentFilePath)));
        }

        // Completion is counted only from successful downloads, so this branch runs when the last
        // expected image arrives.
        if (shareHelper.downloadedImages.size() == shareHelper.imageUrls.size()) {
            if (shareWhenDone) {
                // Downloads finish in any order; sorting first puts imageUris in comparator order.
                Collections.sort(shareHelper.downloadedImages, shareHelper.imageComparator);
                for (ImageLoaderBean b : shareHelper.downloadedImages) {
                    shareHelper.imageUris.add(Uri.fromFile(new File(b.getFileImageUrl())));
                }

                // Shortening runs on a worker thread and posts its result to urlHandler, where the
                // timeline share is carried out.
                ShareHelper.shortenUrl(ShareHelper.shareModel.actionUrl, shareHelper.urlHandler);
            } else {
                ToastUtil.showShort("图片已保存完毕");
                ((BaseActivity) shareHelper.context).getLoadingDialog().dismiss();
            }
        }
    }
}
