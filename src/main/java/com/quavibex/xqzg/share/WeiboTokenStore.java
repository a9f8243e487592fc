/*
 * Reads and writes a Weibo Oauth2AccessToken in the com_weibo_sdk_android preferences under the
 * keys uid, access_token and expires_in.
 */
package com.quavibex.xqzg.share;

import android.content.Context;
import android.content.SharedPreferences;

public class WeiboTokenStore {
	

	/**
	 * 从本地获取授权信息
	 */
	public static com.sina.weibo.sdk.auth.Oauth2AccessToken loadToken(Context context){
	    if(context == null){
	        return null;
	    }

	    // Missing keys fall back to an empty string or 0L, so a token is returned even when
	    // nothing was saved; only a null context yields null.
	    com.sina.weibo.sdk.auth.Oauth2AccessToken token = new com.sina.weibo.sdk.auth.Oauth2AccessToken();
	    SharedPreferences pref = context.getSharedPreferences("com_weibo_sdk_android", Context.MODE_APPEND);
	    token.a(pref.getString("uid", ""));
	    token.b(pref.getString("access_token", ""));
	    token.a(pref.getLong("expires_in", 0L));
	    return token;
	}
	
	/**
	 * 保存授权到本地
	 */
	public static void saveToken(Context context, com.sina.weibo.sdk.auth.Oauth2AccessToken token){
	    if(context == null || token == null){
	        return;
	    }
	    SharedPreferences pref = context.getSharedPreferences("com_weibo_sdk_android", Context.MODE_APPEND);
	    SharedPreferences.Editor editor = pref.edit();
	    editor.putString("uid", token.b());
	    editor.putString("access_token", token.c());
	    editor.putLong("expires_in", token.d());
	    // commit writes synchronously on the calling thread.
	    editor.commit();
	}

}
