/*
 * One shared instance holds the last WeixinPayInfo and a paying flag. setPayInfo comes before
 * pay(); pay() sets paying and hands a PayReq to WeChat, and notifyResult clears paying and calls
 * every live listener. Failures inside pay() also end in notifyResult(-1), the same path a real
 * answer takes.
 */
package com.quavibex.xqzg.share;

import com.quavibex.xqzg.activity.BaseActivity;
import com.quavibex.xqzg.network.resp.GetWeixinPayResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * WeChat Pay: sends the signed request to WeChat; wxapi.WXPayEntryActivity hands the answer back
 * through notifyResult, which tells the listeners (errCode 0 = paid).
 */
public class PayResultNotifier extends ListenerRegistry {

    private static PayResultNotifier instance;
    private WeixinPayInfo payInfo;
    private boolean paying;

    public static synchronized PayResultNotifier getInstance() {
        if (instance == null) {
            instance = new PayResultNotifier();
        }
        return instance;
    }

    public void setPayInfo(WeixinPayInfo payInfo) {
        this.payInfo = payInfo;
    }

    public boolean isPaying() {
        return paying;
    }

    public void pay() {
        // Without pay info, or without a current activity to create the API from, the listeners
        // get -1 at once and WeChat is not called.
        if (payInfo == null || BaseActivity.currentActivity == null) {
            notifyResult(-1);
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(BaseActivity.currentActivity, payInfo.appId, false);
        api.registerApp(payInfo.appId);
        PayReq req = new PayReq();
        req.appId = payInfo.appId;
        req.partnerId = payInfo.partnerId;
        req.prepayId = payInfo.prepayId;
        req.packageValue = payInfo.packageValue;
        req.nonceStr = payInfo.nonceStr;
        req.timeStamp = payInfo.timeStamp;
        req.sign = payInfo.sign;
        // paying is set before sendReq so isPaying is already true when WeChat opens. A refused
        // send resets it through notifyResult(-1).
        paying = true;
        if (!api.sendReq(req)) {
            notifyResult(-1);
        }
    }

    public void notifyResult(int errCode) {
        paying = false;
        // The loop runs over a copy so listeners can unregister during the callback. The first
        // argument 0 marks WeChat, where AliPayManager passes 1.
        for (WeakReference<ProgressListener> ref : new ArrayList<WeakReference<ProgressListener>>(listeners)) {
            ProgressListener listener = ref.get();
            if (listener != null) {
                listener.onProgress(0, errCode);
            }
        }
    }

    /**
     * The signed request from weixinpay/payinfo.
     */
    public static class WeixinPayInfo {
        final String appId;
        final String partnerId;
        final String prepayId;
        final String packageValue;
        final String nonceStr;
        final String timeStamp;
        final String sign;

        /**
         * Each field is copied once, and a null data throws NullPointerException here.
         */
        public WeixinPayInfo(GetWeixinPayResp.DataEntity data) {
            appId = data.getAppid();
            partnerId = data.getPartnerid();
            prepayId = data.getPrepayid();
            packageValue = data.getPackageValue();
            nonceStr = data.getNoncestr();
            timeStamp = data.getTimestamp();
            sign = data.getSign();
        }
    }
}
