/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk, with the short names the app calls), which can't
 * be had here. Weibo is not installed: sign-in and share answer the listener's onCancel() on the
 * main thread, never a valid token.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

/** The app's handle on Weibo sharing; a() registers the app. */
public interface IWeiboShareAPI {

    boolean a();

    boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request, AuthInfo authInfo,
            String token, WeiboAuthListener listener);
}
