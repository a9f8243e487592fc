/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk), which can't be had here. WeChat counts as
 * not installed: every request comes back through handleIntent as cancelled (ERR_USER_CANCEL),
 * nothing ever answers paid.
 */
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

/**
 * WeChat as it is here: not installed. sendReq does what WeChat does when the user backs out: it
 * starts the app's entry page (.wxapi.WXPayEntryActivity for a pay request, type 5, else
 * .wxapi.WXEntryActivity) with the request's type; handleIntent turns that
 * into the matching cancelled response and calls the handler before it returns.
 */
class NotInstalledWXAPI implements IWXAPI {

    static final int TYPE_PAY = 5;
    static final String EXTRA_TYPE = "standin_wx_type";

    private final Context context;

    NotInstalledWXAPI(Context context) {
        this.context = context;
    }

    @Override
    public boolean registerApp(String appId) {
        return false;
    }

    @Override
    public boolean isWXAppInstalled() {
        // Always false in this stub, unlike the WeChat SDK, which checks whether WeChat is
        // installed on the device.
        return false;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (context == null || req == null) {
            return false;
        }
        String page = req.getType() == TYPE_PAY ? ".wxapi.WXPayEntryActivity" : ".wxapi.WXEntryActivity";
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), context.getPackageName() + page);
        intent.putExtra(EXTRA_TYPE, req.getType());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (handler == null) {
            return false;
        }
        // An entry page started without a request from here can only be a pay page: answer it as a
        // cancelled payment.
        int type = intent == null ? TYPE_PAY : intent.getIntExtra(EXTRA_TYPE, TYPE_PAY);
        BaseResp resp;
        if (type == SendAuth.TYPE) {
            resp = new SendAuth.Resp();
        } else if (type == SendMessageToWX.TYPE) {
            resp = new SendMessageToWX.Resp();
        } else {
            resp = new CancelledResp(type);
        }
        // The user never gets to confirm anything: every answer, a payment's too, is a cancel.
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        resp.errStr = "cancelled";
        handler.onResp(resp);
        return true;
    }
}
