/*
 * Receives payment results from the WeChat SDK, closes itself, and passes the error code to the
 * PayResultNotifier singleton. Both the launching intent and any later intent sent to onNewIntent
 * go to handleIntent, which reports through onResp.
 */
package com.quavibex.xqzg.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.quavibex.xqzg.share.PayResultNotifier;
import com.quavibex.xqzg.utils.Logger;

/**
 * 描述信息：微信支付回调api，不接收登陆回调
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
    
	private IWXAPI api;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
		api.registerApp("YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
		
	}

	@Override
	protected void onNewIntent(Intent intent) {
	    super.onNewIntent(intent);
	    // Makes getIntent() return the newest intent when the activity is reused.
	    setIntent(intent);
	    api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		
	}

	@Override
	public void onResp(BaseResp resp) {
		finish();
		this.overridePendingTransition(0, 0);
		
		// The activity is already finishing when the notifier runs. A null response is reported as
		// -1, and other response types are dropped.
		if (resp == null) {
		    PayResultNotifier.getInstance().notifyResult(-1);
			return;
		}
		// 5: 微信支付结果
		if ( resp.getType() == 5 ) {
		    Logger.debug("WXPayEntryActivity","返回码："+resp.errCode);
		    PayResultNotifier.getInstance().notifyResult(resp.errCode);
		}
	}

}
