/*
 * Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask), which can't be had here. Alipay is not
 * installed: pay(String) answers at once "resultStatus={6001}" (the user cancelled), never paid.
 * Only a test's own call to setResultStatus may make it answer otherwise.
 */
package com.alipay.sdk.app;

import android.app.Activity;

/** One Alipay payment. */
public class PayTask {

    private static volatile String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /** Pays an order; blocks until Alipay answers, which here is at once. */
    public String pay(String orderInfo) {
        return "resultStatus={" + resultStatus + "};memo={};result={}";
    }

    /** Test only: the status the next payments answer with. */
    static void setResultStatus(String status) {
        resultStatus = status;
    }
}
