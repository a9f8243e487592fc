/*
 * Maps error codes to localized messages: network codes choose between an unavailable-network text
 * and a generic network error, and service codes choose between two fixed texts or the server's
 * own message.
 */
package com.quavibex.xqzg.network.resp;

import android.content.Context;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.application.WNApplication;
import com.quavibex.xqzg.network.BaseEngine;

/**
 * 用于处理错误代码对应的提示内容，某些错误代码时将手动指定其内容。
 */
public class ResultMessage {

    /**
     * Uses the application context, so it can be called without an Activity; otherwise it behaves
     * like the two-argument overload.
     */
    public static String getErrorCodeMessage(int errorCode) {
        Context context = WNApplication.getAppContext();
        String strMessage;
        switch (errorCode) {
            case BaseEngine.ERROR_NETWORK_UNAVAILABLE:
                strMessage = (context.getString(R.string.error_network_unavaiable));
                break;
            default:
                strMessage = context.getString(R.string.tip_network_error);

        }
        return strMessage;
    }

    public static String getErrorCodeMessage(Context context, int errorCode) {
        String strMessage;
        switch (errorCode) {
            case BaseEngine.ERROR_NETWORK_UNAVAILABLE:
                strMessage = (context.getString(R.string.error_network_unavaiable));
                break;
            default:
                strMessage = context.getString(R.string.tip_network_error);

        }
        return strMessage;
    }

    public static String getServiceErrorMessage(Context context, int securityCode, String errorMessage) {
        String strMessage = errorMessage;
        // Example: 500 gives order_add_fail, 0, -1 or exactly 10000 give tip_quavibex_error, and
        // 10001 returns errorMessage unchanged, which may be null.
        if (securityCode > 0 && securityCode < 10000) {
            strMessage = context.getResources().getString(R.string.order_add_fail);
        } else if (securityCode <= 10000) {
            strMessage = context.getString(R.string.tip_quavibex_error);
        }
        return strMessage;
    }
}
