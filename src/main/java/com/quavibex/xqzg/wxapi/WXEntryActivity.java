/*
 * Receives login-authorization and share results from the WeChat SDK, passes each one to the
 * ShareListener held in ShareListenerHolder, and then closes. onCreate registers the API and hands
 * the launching intent to handleIntent, which reports back through onResp. Both onCreate and
 * onResp copy the static listener and then clear the holder. onResp chooses the callback by error
 * code and by response class, reporting kind 1 for SendAuth responses and kind 3 for
 * SendMessageToWX responses.
 */
package com.quavibex.xqzg.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.quavibex.xqzg.application.WNApplication;
import com.quavibex.xqzg.share.ShareListener;
import com.quavibex.xqzg.share.ShareListenerHolder;

/**
 * 微信登录与分享的回调页面
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler  {
    
    /**
     * Sent as the first argument of the failure and with-data callbacks; onShareSuccess gets the
     * auth code there instead.
     */
    final String source = "wexin";
	
	private IWXAPI api;
	
	private ShareListener shareCallback; //微信分享回调
	/**
	 * Last non-null response; the switch reads its error code, while the instanceof checks test
	 * the current argument.
	 */
	private BaseResp pendingResp = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		api = WXAPIFactory.createWXAPI(WNApplication.getAppContext(), "YOUR_WECHAT_APP_ID", true);
		api.registerApp("YOUR_WECHAT_APP_ID");
		
		api.handleIntent(getIntent(), this);
		
		//获取分享被调用后返回分享结果处理对象
		shareCallback = ShareListenerHolder.listener;
		// Clearing the static field means a later, unrelated result cannot reach this listener.
		ShareListenerHolder.listener = null;
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
	    if(resp!=null){
	        pendingResp=resp;
	    }
	    
		shareCallback = ShareListenerHolder.listener;
		
		ShareListenerHolder.listener = null; //清除分享回调
		// Every branch ends in finish(), and all but the auth-denied branch also turn off the
		// closing animation. A response of any other class notifies nobody.
		switch (pendingResp.errCode) {
		case BaseResp.ErrCode.ERR_AUTH_DENIED: // 用户拒绝授权
		    if(resp instanceof SendAuth.Resp){
		        if (null != shareCallback) {
		            // A denied login is reported through onShareSuccessWithData with the error
		            // text, not through onShareFailed.
		            shareCallback.onShareSuccessWithData(source, 1, resp.errStr);
		        }
		    }else if(resp instanceof SendMessageToWX.Resp){
		        if (null != shareCallback) {
		            shareCallback.onShareSuccessWithData(source, 3, resp.errStr);
		        }
		    }
			finish();
			break;
			
			
		case BaseResp.ErrCode.ERR_USER_CANCEL: // 用户取消
		    if(resp instanceof SendAuth.Resp){
		        if (null != shareCallback) {
		            shareCallback.onShareFailed(source, 1);
		        }
		    }else if(resp instanceof SendMessageToWX.Resp){
		        if (null != shareCallback) {
		            shareCallback.onShareFailed(source, 3);
		        }
		    }
			finish();
			this.overridePendingTransition(0, 0);
			break;
			
			
		case BaseResp.ErrCode.ERR_OK: // 正确返回
		    if(resp instanceof SendAuth.Resp){
		        // The authorization code takes the place of the source tag in onShareSuccess; a
		        // share success passes an empty string there.
		        String code = ((SendAuth.Resp) resp).code;
		        if (null != shareCallback &&
		                ((SendAuth.Resp) resp).errCode == 0) {
		            shareCallback.onShareSuccess(code, 1);
		        }
		    }else if(resp instanceof SendMessageToWX.Resp){
		        if (null != shareCallback &&
		                ((SendMessageToWX.Resp) resp).errCode == 0) {
		            shareCallback.onShareSuccess("", 3);
		        }
		    }
			
			finish();
			this.overridePendingTransition(0, 0);
			break;
			
			
		default: // 其他错误
		    if(resp instanceof SendAuth.Resp){
		        if (null != shareCallback) {
		            shareCallback.onShareFailed(source, 1);
		        }
		    }else if(resp instanceof SendMessageToWX.Resp){
		        if (null != shareCallback) {
		            shareCallback.onShareFailed(source, 3);
		        }
		    }
			finish();
			this.overridePendingTransition(0, 0);
			break;
		}
		
	}

}
