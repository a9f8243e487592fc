/*
 * Shares ShareModel content to QQ friends or Qzone through the Tencent SDK, and runs a QQ login,
 * reporting outcomes to the inherited listener tagged "QQ". release() starts the login, and
 * QqLoginListener stores the JSON result with setText and setTargetUrl. share() and
 * shareWithImagePath() fill a Bundle and send it with shareToQQ, except that Qzone link shares go
 * through a QzoneShareTask posted to the main handler. Login callbacks pass 1 and share callbacks
 * pass 3 as the second listener argument. Login results reach QqLoginListener through
 * onActivityResult.
 */
package com.quavibex.xqzg.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.quavibex.xqzg.application.Threads;
import com.quavibex.xqzg.application.WNApplication;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class QqShare extends SharePlatform {

    /**
     * QQClient相关
     */
    Tencent tencent;

    /**
     * The one login listener, built in the constructor, and also the listener that
     * onActivityResult hands to the SDK.
     */
    private IUiListener uiListener;

    /**
     * A null context falls back to the application context, which is not an Activity, so the
     * Activity casts in release() and the share methods rely on the caller passing one.
     */
    public QqShare(Context context) {
        super(context);
        if (this.context == null) {
            this.context = WNApplication.getInstance().getApplicationContext();
        }
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.context);
        uiListener = new QqLoginListener();
    }

    /**
     * Starts a QQ login with scope "all" through uiListener, recreating the Tencent instance if it
     * is missing. Any exception, including a failed Activity cast, is reported with the same
     * message used for a null context.
     */
    @Override
    public void release() {
        try {
            if (tencent == null) {
                if (context != null) {
                    tencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
                } else {
                    if (listener != null) {
                        listener.onShareSuccessWithData("QQ", 1, "context为null");
                    }
                    return;
                }
            }
            tencent.login((Activity) context, "all", uiListener);
        } catch (Exception e) {
            if (listener != null) {
                listener.onShareSuccessWithData("QQ", 1, "context为null");
            }
        }
    }

    @Override
    public void share(ShareModel shareModel) {
        if (shareModel != null) {
            // A new Tencent instance is made when there is none, and also when the current one
            // already returns an open id. With no context the share is abandoned and reported with
            // flag 1.
            if (tencent == null || tencent.getOpenId() != null) {
                if (context != null) {
                    tencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
                } else {
                    if (listener != null) {
                        listener.onShareSuccessWithData("QQ", 1, "context为null");
                    }
                    return;
                }
            }
            final Bundle params = new Bundle();


            // This copies the title into an empty summary by writing to the caller's ShareModel,
            // so the change stays on the model after the call.
            if (TextUtils.isEmpty(shareModel.text) && !TextUtils.isEmpty(shareModel.title)) {
                shareModel.text = shareModel.title;
            }
            // Friend shares are truncated. A title over 20 characters keeps its first 15 plus
            // "...", so a 21-character title becomes 18. A summary over 25 characters keeps 20
            // plus "...". The preview image is always the fixed logo URL, never
            // shareModel.imageUrl.
            if (!shareModel.isTimeline) {//分享好友
                params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
                // 标题
                params.putString(QQShare.SHARE_TO_QQ_TITLE, (shareModel.title.length() > 20 ? (shareModel.title.substring(0, 15) + "...") : shareModel.title));
                // 摘要
                params.putString(QQShare.SHARE_TO_QQ_SUMMARY, (shareModel.text.length() > 25 ? (shareModel.text.substring(0, 20) + "...") : shareModel.text));
                // 跳转；所分享消息被用户点击后跳转的页面
                params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareModel.actionUrl);
                // 预览图
                params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, "https://img.shop.example/online/avatar/logo.png");
                // 分享来源
                params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "示例商城");
                tencent.shareToQQ((Activity) context, params, new QqShareListener());
            } else { //分享到QQ空间
                // Qzone takes a list of image URLs. shareModel.imageUrl only decides whether the
                // fixed logo goes in, so a null imageUrl leaves the list empty.
                final ArrayList<String> imageUrls = new ArrayList<String>();
                if (shareModel.imageUrl != null) {
                    imageUrls.add("https://img.shop.example/online/avatar/logo.png");
                }

                // Qzone shares pass the title and summary without truncation.
                params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
                // 标题
                params.putString(QQShare.SHARE_TO_QQ_TITLE, shareModel.title);
                // 摘要
                params.putString(QQShare.SHARE_TO_QQ_SUMMARY, shareModel.text);
                // 跳转；所分享消息被用户点击后跳转的页面
                params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareModel.actionUrl);
                // 预览图
                params.putStringArrayList(QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrls);
                // 分享来源
                params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "示例商城");
                // The Qzone call is deferred to the main thread, and QzoneShareTask reads tencent
                // and context when it runs, not at this point.
                Threads.getMainHandler().post(new QzoneShareTask(this, params));
            }
        }
    }

    @Override
    public void shareWithImagePath(ShareModel shareModel, String imagePath) {
        if (shareModel != null) {
            if (tencent == null || tencent.getOpenId() != null) {
                if (context != null) {
                    tencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
                } else {
                    if (listener != null) {
                        listener.onShareSuccessWithData("QQ", 1, "context为null");
                    }
                    return;
                }
            }
            final Bundle params = new Bundle();


            if (TextUtils.isEmpty(shareModel.text) && !TextUtils.isEmpty(shareModel.title)) {
                shareModel.text = shareModel.title;
            }
            // Image shares use SHARE_TO_QQ_TYPE_IMAGE with the local path, and both branches
            // truncate exactly as the friend branch of share() does.
            if (!shareModel.isTimeline) {//分享好友
                params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
                // 标题
                params.putString(QQShare.SHARE_TO_QQ_TITLE, (shareModel.title.length() > 20 ? (shareModel.title.substring(0, 15) + "...") : shareModel.title));
                // 摘要
                params.putString(QQShare.SHARE_TO_QQ_SUMMARY, (shareModel.text.length() > 25 ? (shareModel.text.substring(0, 20) + "...") : shareModel.text));
                // 跳转；所分享消息被用户点击后跳转的页面
                params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareModel.actionUrl);
                // 本地图片
                params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, imagePath);
                // 分享来源
                params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "示例商城");
                tencent.shareToQQ((Activity) context, params, new QqShareListener());
            } else {//分享图片并自动打开QQ空间分享对话框
                params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
                // 标题
                params.putString(QQShare.SHARE_TO_QQ_TITLE, (shareModel.title.length() > 20 ? (shareModel.title.substring(0, 15) + "...") : shareModel.title));
                // 摘要
                params.putString(QQShare.SHARE_TO_QQ_SUMMARY, (shareModel.text.length() > 25 ? (shareModel.text.substring(0, 20) + "...") : shareModel.text));
                // 跳转；所分享消息被用户点击后跳转的页面
                params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareModel.actionUrl);
                // 本地图片
                params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, imagePath);
                // 分享来源
                params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "示例商城");
                // This flag is the only difference from the friend branch. It asks QQ to open the
                // Qzone dialog automatically, and the share still goes through shareToQQ.
                params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN);
                tencent.shareToQQ((Activity) context, params, new QqShareListener());
            }
        }
    }


    /**
     * Expects the response to be a JSONObject, and keeps the access token in the inherited text
     * slot and the open id in the target-url slot. A missing key throws JSONException, which is
     * only printed, so no listener callback happens.
     */
    private class QqLoginListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            try {
                String openId = ((JSONObject) response).getString("openid");
                String accessToken = ((JSONObject) response).getString("access_token");
                setText(accessToken);
                setTargetUrl(openId);
                if (listener != null) {
                    listener.onShareSuccess("QQ", 1);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(UiError error) {
            // An error is passed on through onShareSuccessWithData with the SDK message, while a
            // cancel goes to onShareFailed.
            if (listener != null) {
                listener.onShareSuccessWithData("QQ", 1, error.errorMessage);
            }
        }

        @Override
        public void onCancel() {
            if (listener != null) {
                listener.onShareFailed("QQ", 1);
            }
        }
    }

    /**
     * Share callbacks use flag 3: success, cancel and error go to onShareSuccess, onShareFailed
     * and onShareSuccessWithData with the SDK message.
     */
    class QqShareListener implements IUiListener {

        @Override
        public void onCancel() {
            if (listener != null) {
                listener.onShareFailed("QQ", 3);
            }
        }

        @Override
        public void onComplete(Object response) {
            if (listener != null) {
                listener.onShareSuccess("QQ", 3);
            }
        }

        @Override
        public void onError(UiError e) {
            if (listener != null) {
                listener.onShareSuccessWithData("QQ", 3, e.errorMessage);
            }
        }
    }

    /**
     * Hands an Activity result to the Tencent SDK together with uiListener, so that login results
     * reach QqLoginListener.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, uiListener);
    }
}
