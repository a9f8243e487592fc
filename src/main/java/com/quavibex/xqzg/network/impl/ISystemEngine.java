/*
 * Declares system-level requests (init, feedback, behavior logging, region) plus shared command
 * name strings.
 */
package com.quavibex.xqzg.network.impl;

import android.content.Context;

/**
 * 系统级别交互（广告，配置，等等）
 *
 */
public interface ISystemEngine {
	
	/**
	 * Interface fields are implicitly public static final, so these strings are compile-time
	 * constants any class can read.
	 */
	String COMMAND_SPLASH = "splash";
	String COMMAND_VERSION = "version";
	String COMMAND_CATEGORY = "category";
	String COMMAND_LOGI = "logi";
	String COMMAND_ADV = "adv";
	String COMMAND_ALL = "all";
	String COMMAND_CAUSEMENU = "causeMenu";
	String COMMAND_OSS="oss";
	String COMMAND_APPMENU = "appMenu";
	
	
	void init(long location,String deviceId);
	
	void suggestion(int appId,String content, String mobile);
	
	void behaviorShare(String shareId);
	
	void behavior(Context context,int userId,String uri,String logInfo);
	
	void regoin(long orderId);
}
