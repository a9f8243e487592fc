/*
 * Creates the share platform for a channel id.
 */
package com.quavibex.xqzg.share;

import android.content.Context;
import android.text.TextUtils;

import com.quavibex.xqzg.application.WNApplication;

public class SharePlatformFactory {
	
	/**
	 * Matching is exact and case-sensitive on QQ, weibo and weixin; a null, empty or other id
	 * returns null, and weixin always gets the application context instead of the given one.
	 */
	public static SharePlatform createPlatform(String channelId,Context context) {
		
		SharePlatform sharePlatform = null;
		
		if (!TextUtils.isEmpty(channelId)) {
			
			if (channelId.equals("QQ")) {
				sharePlatform = new QqShare(context);
			}else if (channelId.equals("weibo")) {
				sharePlatform = new WeiboShare(context);
			}else if (channelId.equals("weixin")) {
				sharePlatform = new WeixinShare(WNApplication.getAppContext());
			}
			
		}
		
		return sharePlatform;
		
	}
	
	public static SharePlatform createPlatform(String platformId) {
		return createPlatform(platformId, WNApplication.getAppContext());
	}
}
