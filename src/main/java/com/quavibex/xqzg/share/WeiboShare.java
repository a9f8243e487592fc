/*
 * Shares ShareModel text, an image and a link to Weibo, logging in first when no usable token is
 * held, and can follow a fixed account using the stored token. If authToken is null or its c()
 * value is empty, shareWithImagePath() records shareAfterLogin and the image path, calls release()
 * to start single sign-on, and returns. WeiboSsoListener then parses and saves the token and
 * stores c() and b() with setText and setTargetUrl. When a share is waiting, it runs
 * WeiboShareRetry, whose share() call rebuilds the message from the kept ShareModel and image
 * path. Login callbacks use 1, and send callbacks, through WeiboAuthCallback, use 3.
 */
package com.quavibex.xqzg.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.quavibex.xqzg.R;
import com.quavibex.xqzg.application.Threads;
import com.quavibex.xqzg.application.WNApplication;
import com.quavibex.xqzg.utils.BitmapUtil;

public class WeiboShare extends SharePlatform {

    /**
     * 微博Client相关
     */
    private IWeiboShareAPI shareApi;
    private AuthInfo authInfo;
    /**
     * Loaded from WeiboTokenStore at construction and replaced after each SSO login.
     * shareWithImagePath() treats null, or an empty c(), as not logged in.
     */
    private Oauth2AccessToken authToken;
    /**
     * Created lazily by release() from an Activity context and reused afterwards, so
     * getSsoHandler() returns null until the first login attempt.
     */
    private SsoHandler ssoHandler;

    private WeiboSsoListener ssoListener;

    /**
     * Holds the last model given to shareWithImagePath(). It is package-visible so WeiboShareRetry
     * can share it again after login.
     */
    ShareModel shareModel;
    //登录成功后是否重新分享
    private boolean shareAfterLogin = false;
    //登录前待分享的本地图片路径
    private String pendingImagePath = "";
    //重新分享时使用的本地图片路径
    private String retryImagePath = "";

    public WeiboShare(Context context) {
        super(context);
        // The application-context fallback cannot satisfy the Activity casts in release() and
        // shareWithImagePath().
        if (this.context == null) {
            this.context = WNApplication.getInstance().getApplicationContext();
        }
        authInfo = new AuthInfo(this.context, "YOUR_WEIBO_APP_KEY", "http://www.shop.example/",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        authToken = WeiboTokenStore.loadToken(this.context);
    }

    public SsoHandler getSsoHandler() {
        return ssoHandler;
    }

    /**
     * Starts single sign-on. authInfo is rebuilt if missing, the listener and SsoHandler are each
     * created only once, and ssoListener is then passed to the handler's a(). Failures, including
     * a non-Activity context failing the cast, are reported with flag 1 and share_weibo_error.
     */
    @Override
    public void release() {
        try {
            if (authInfo == null) {
                if (context != null) {
                    authInfo = new AuthInfo(context.getApplicationContext(), "YOUR_WEIBO_APP_KEY", "http://www.shop.example/",
                            "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
                } else {
                    if (listener != null) {
                        listener.onShareSuccessWithData("weibo", 1, context.getString(R.string.share_weibo_error));
                    }
                    return;
                }
            }
            if (ssoListener == null) {
                ssoListener = new WeiboSsoListener();
            }
            if (ssoHandler == null && authInfo != null) {
                ssoHandler = new SsoHandler((Activity) context, authInfo);
            }
            if (ssoHandler != null) {
                ssoHandler.a(ssoListener);
            } else {
                if (listener != null) {
                    listener.onShareSuccessWithData("weibo", 1, context.getString(R.string.share_weibo_error));
                }
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onShareSuccessWithData("weibo", 1, context.getString(R.string.share_weibo_error));
            }
        }
    }

    class WeiboSsoListener implements WeiboAuthListener {

        @Override
        public void onComplete(Bundle bundle) {
            // A null bundle ends the callback with no token change and no listener call.
            if (bundle == null) {
                return;
            }
            authToken = Oauth2AccessToken.parseAccessToken(bundle);
            // The token is written to the store before the a() check below runs.
            WeiboTokenStore.saveToken(context, authToken);
            if (authToken == null || !authToken.a()) {
                if (listener != null) {
                    listener.onShareSuccessWithData("weibo", 1, context.getString(R.string.share_weibo_no_token));
                }
                return;
            }
            String accessToken = authToken.c();
            String openId = authToken.b();
            setText(accessToken);
            setTargetUrl(openId);
            if (shareAfterLogin) {
                // The retry runs on a worker thread, and it calls share(), which picks up the image
                // path kept from the first request.
                retryImagePath = pendingImagePath;
                pendingImagePath = "";
                Threads.execute(new WeiboShareRetry(WeiboShare.this));
                // shareAfterLogin is reset only after the retry is scheduled, and the success call
                // below may run before the retry does.
                shareAfterLogin = false;
            }
            if (listener != null) {
                listener.onShareSuccess("weibo", 1);
            }
        }

        @Override
        public void onWeiboException(WeiboException e) {
            if (listener != null) {
                listener.onShareSuccessWithData("weibo", 1, e.getMessage());
            }
        }

        @Override
        public void onCancel() {
            if (listener != null) {
                listener.onShareFailed("weibo", 1);
            }
        }
    }

    /**
     * 关注指定微博用户
     */
    public void followWeibo() {
        // Does nothing until a login has stored an access token with setText. Otherwise it posts
        // that token and the fixed uid as a form, asynchronously, on a new OkHttpClient, and
        // FollowCallback receives the response.
        if (!TextUtils.isEmpty(getText())) {
            RequestBody formBody = new FormEncodingBuilder().add("access_token", getText())
                    .add("uid", "1234567890")
                    .build();
            final OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder()
                    .url("https://api.weibo.com/2/friendships/create.json")
                    .post(formBody)
                    .build();
            Call call = client.newCall(request);
            call.enqueue(new FollowCallback(this));
        }
    }

    @Override
    public void share(ShareModel shareModel) {
        // Consumes retryImagePath by reading and clearing it before delegating, so only the first
        // share() after a login retry carries the saved local image, and later calls pass an empty
        // path.
        String imagePath = retryImagePath;
        retryImagePath = "";
        shareWithImagePath(shareModel, imagePath);
    }

    @Override
    public void shareWithImagePath(ShareModel shareModel, String imagePath) {
        // Stored first so that WeiboShareRetry can replay this model if a login is needed.
        this.shareModel = shareModel;
        if (shareApi == null) {
            shareApi = WeiboShareSDK.createWeiboAPI(context, "YOUR_WEIBO_APP_KEY");
        }
        shareApi.a();

        //通过weiboMessage发送消息
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        if (!TextUtils.isEmpty(shareModel.text)) {
            TextObject textObject = new TextObject();
            // When text plus title exceed 130 characters, the text is cut to 128 minus the title
            // length, plus "...". For example, 120 characters of text with a 20-character title
            // keep 108 characters.
            textObject.g = (shareModel.text.length() + shareModel.title.length()) > 130 ?
                    shareModel.text.substring(0, 128 - shareModel.title.length()) + "..." :
                    shareModel.text;
            weiboMessage.a = textObject;
        }
        //发送图片
        if (!TextUtils.isEmpty(shareModel.imageUrl) || !TextUtils.isEmpty(imagePath)) {
            // Order decides the picture. The URL download comes first, the imageResId resource is
            // used if that throws or returns null, and a non-empty imagePath then replaces either
            // with the decoded file. A null final bitmap attaches no image.
            Bitmap imageThumb = null;
            try {
                imageThumb = BitmapUtil.downloadScaledBitmap(shareModel.imageUrl, 100);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (imageThumb == null) {
                imageThumb = BitmapFactory.decodeResource(context.getResources(), shareModel.imageResId);
            }

            if (!TextUtils.isEmpty(imagePath)) {
                imageThumb = BitmapFactory.decodeFile(imagePath);
            }
            if (imageThumb != null) {
                ImageObject imageObject = new ImageObject();
                imageObject.b(imageThumb);
                weiboMessage.b = imageObject;
            }
        }
        //发送链接
        if (!TextUtils.isEmpty(shareModel.actionUrl)) {
            // The link object repeats the title and the truncated text, and takes its thumbnail
            // from the imageResId drawable, which has to be a BitmapDrawable for the cast to hold.
            WebpageObject webpageObject = new WebpageObject();
            webpageObject.c = com.sina.weibo.sdk.b.m.a();
            webpageObject.d = shareModel.title;
            webpageObject.e = shareModel.text.length() + shareModel.title.length() > 130 ?
                    shareModel.text.substring(0, 128 - shareModel.title.length()) + "..." :
                    shareModel.text;
            webpageObject.a(((BitmapDrawable) context.getResources().getDrawable(shareModel.imageResId)).getBitmap());
            webpageObject.a = shareModel.actionUrl;
            webpageObject.g = shareModel.text.length() + shareModel.title.length() > 130 ?
                    shareModel.text.substring(0, 128 - shareModel.title.length()) + "..." :
                    shareModel.text;
            weiboMessage.c = webpageObject;
        }

        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        request.a = String.valueOf(System.currentTimeMillis());
        request.c = weiboMessage;

        if (authInfo == null) {
            authInfo = new AuthInfo(context, "YOUR_WEIBO_APP_KEY", "http://www.shop.example/",
                    "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        }
        // Without a token nothing is sent. The message built above is dropped, the path is parked
        // in pendingImagePath, and release() starts the login, after which WeiboShareRetry
        // rebuilds the whole message.
        if (authToken == null || TextUtils.isEmpty(authToken.c())) {
            shareAfterLogin = true;
            pendingImagePath = imagePath;
            release();
            return;
        }
        String token = authToken.c();
        // WeiboAuthCallback receives the send result, reports it with flag 3, and saves any token
        // it returns.
        shareApi.sendRequest((Activity) context, request, authInfo, token, new WeiboAuthCallback(this));
    }
}
