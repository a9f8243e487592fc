/*
 * Handles the answer for one picture download. Each local file is added to pictureUris, and the
 * short link is requested once there are as many files as selected pictures.
 */
package com.quavibex.xqzg.activity;

import android.net.Uri;

import com.quavibex.xqzg.network.okhttp.OkHttpClientManager;
import com.quavibex.xqzg.utils.ShareHelper;
import com.quavibex.xqzg.utils.ToastUtil;
import com.squareup.okhttp.Request;

import java.io.File;

/**
 * One picture of FigureShareActivity's nine-picture share; the last one asks for the short link.
 */
class DownloadCallback extends OkHttpClientManager.ResultCallback<String> {
    final FigureShareActivity activity;

    DownloadCallback(FigureShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request request, Exception e) {
        activity.getLoadingDialog().dismiss();
        ToastUtil.showShort("图片下载失败");
    }

    @Override
    public void onResponse(String path) {
        activity.pictureUris.add(Uri.fromFile(new File(path)));
        // For example, with 3 selected pictures, the third successful download brings the size to
        // 3, and that download's callback sends the share link to ShareHelper with the activity's
        // handler.
        if (activity.pictureUris.size() == activity.selectedPictures.size()) {
            ShareHelper.shortenUrl(activity.shareModel.actionUrl, activity.handler);
        }
    }
}
