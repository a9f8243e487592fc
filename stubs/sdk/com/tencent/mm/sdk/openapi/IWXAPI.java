/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk), which can't be had here. WeChat counts as
 * not installed: every request comes back through handleIntent as cancelled (ERR_USER_CANCEL),
 * nothing ever answers paid.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

/** The app's handle on WeChat. */
public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    /** Sends a request; its answer comes to the app's entry page. */
    boolean sendReq(BaseReq req);

    /** Reads the answer an entry page was started with and hands it to the handler at once. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
