/*
 * Receives the link produced by UrlShortenTask on the thread that created the handler and finishes
 * the share. In the image flow it turns the first image into a poster carrying the link, price and
 * quantity, builds a length-limited caption and hands all image URIs to WeChat's timeline share.
 * Otherwise it copies the link to the clipboard. It reads and rewrites ShareHelper's fields, so
 * prepareShare and the downloads must have filled them first.
 */
package com.quavibex.xqzg.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.quavibex.xqzg.activity.BaseActivity;
import com.quavibex.xqzg.share.WeixinShare;

import java.io.File;
import java.io.IOException;

class ShareHandler extends Handler {
    final ShareHelper helper;

    ShareHandler(ShareHelper helper) {
        this.helper = helper;
    }

    /**
     * Messages other than 3014 and 3015 are ignored.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            // 3014 carries the short link and 3015 the original long one in msg.obj; both are
            // treated alike. arg1 is 100 only when ShareHelper.imageMode was 1 when UrlShortenTask
            // built the message.
            case 3014:
            case 3015:
                // share to wechat timeline

                if (msg.arg1 == 100) {
                    // 创建目录
                    File path = new File(helper.saveDir + "rq/");
                    // Posters go into the rq subfolder of the current save directory.
                    if (!path.exists()) {
                        path.mkdirs();
                    }

                    if (!helper.imageUris.isEmpty()) {

                        helper.firstImageUrl = helper.imageUris.get(0).toString();
                        // 去掉jpg图片，生成对应同名png图片
                        int startIndex = helper.firstImageUrl.lastIndexOf("/") + 1;

                        // A URI ending in a slash has nothing after it, so the segment before that
                        // final slash is used instead.
                        if (startIndex >= helper.firstImageUrl.length()) {
                            startIndex = helper.firstImageUrl.lastIndexOf("/", helper.firstImageUrl.length() - 2) + 1;
                        }

                        int endIndex = helper.firstImageUrl.lastIndexOf(".");

                        // With no dot, the name runs to the end of the string.
                        if (endIndex == -1) {
                            endIndex = helper.firstImageUrl.length();
                        }

                        // 已存在旧图片，删除
                        if (StorageUtil.fileExists(helper.saveDir + "rq/" + helper.firstImageUrl.substring(startIndex, endIndex) + ".png")) {
                            // A poster left from an earlier share is deleted so the new one
                            // replaces it.
                            StorageUtil.deleteFile(helper.saveDir + "rq/" + helper.firstImageUrl.substring(startIndex, endIndex) + ".png");
                        }

                        File file = new File(path, helper.firstImageUrl.substring(startIndex, endIndex) + ".png");

                        if (!file.exists()) {
                            try {
                                file.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        // Only a poster that was saved replaces the first URI; if saving returns
                        // false, the original first image is shared.
                        if (QrPosterUtils.saveSharePoster(helper.context, msg.obj.toString(),
                                helper.saveDir + "rq/" + helper.firstImageUrl.substring(startIndex, endIndex) + ".png", helper.imageUris.get(0), helper.price, helper.quantity)) {
                            helper.imageUris.remove(0);
                            helper.imageUris.add(0, Uri.fromFile(new File(helper.saveDir + "rq/" + helper.firstImageUrl.substring(startIndex, endIndex) + ".png")));

                            // Tells the media scanner about the poster so the gallery and WeChat
                            // can see it.
                            helper.context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, helper.imageUris.get(0)));

                        }
                    }

                    String copyShorturl = helper.goodsTitle + " 购买地址 " + msg.obj;
                    // Captions over 123 characters cut the title to 116 minus the link's length
                    // and add an ellipsis; with a 30-character link the title keeps 86 characters,
                    // while the link is kept whole.
                    if (copyShorturl.length() > 123) {
                        copyShorturl = helper.goodsTitle.substring(0,
                                116 - msg.obj.toString().length())
                                + "... 购买地址 " + msg.obj;
                    }

                    new WeixinShare(helper.context).shareMultipleToTimeline(helper.imageUris, copyShorturl, helper.context);
                } else {
                    // share to clipboard
                    if (((BaseActivity) helper.context).getLoadingDialog().isShowing()) {
                        ((BaseActivity) helper.context).getLoadingDialog().dismiss();
                    }

                    // This branch relies on helper.clipboard, which copyLink sets.
                    String content = msg.obj.toString();
                    helper.clipboard.setText(content);
                    ToastUtil.showShort("已复制到剪切板");
                }

                // Runs after both branches so the dialog shown when the flow started is closed
                // once the message is handled.
                if (((BaseActivity) helper.context).getLoadingDialog().isShowing()) {
                    ((BaseActivity) helper.context).getLoadingDialog().dismiss();
                }
                break;
        }
    }


}
