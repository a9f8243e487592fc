/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk), which can't be had here. WeChat counts as
 * not installed: every request comes back through handleIntent as cancelled (ERR_USER_CANCEL),
 * nothing ever answers paid.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public final class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new NotInstalledWXAPI(context);
    }
}
