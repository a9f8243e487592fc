/*
 * Runs the Alipay pay call for aliPayManager.payOrderInfo against BaseActivity.currentActivity and
 * passes the returned result string to handlePayResult on the same thread.
 */
package com.quavibex.xqzg.share;

import com.alipay.sdk.app.PayTask;
import com.quavibex.xqzg.activity.BaseActivity;

class PayRunnable implements Runnable {

    final AliPayManager aliPayManager;
    PayRunnable(AliPayManager aliPayManager) {
        this.aliPayManager = aliPayManager;
    }

    @Override
    public void run() {
        PayTask payTask = new PayTask(BaseActivity.currentActivity);
        String result = payTask.pay(aliPayManager.payOrderInfo);
        aliPayManager.handlePayResult(result);
    }
}
