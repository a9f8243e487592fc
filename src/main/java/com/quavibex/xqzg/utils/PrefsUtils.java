/*
 * Wraps two private preference files of the application context behind typed getters and putters,
 * plus a third, named file reached through a caller-supplied context. Setting and share keys live
 * in separate files, so a key written with putSettingInt is not seen by getShareInt. Writes
 * through the static files are queued with apply; the common file is written with commit.
 */
package com.quavibex.xqzg.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.quavibex.xqzg.application.WNApplication;

public class PrefsUtils {
	/**
	 * Resolved once, when the class is first loaded, so WNApplication must already hold its
	 * context by then.
	 */
	private static Context appContext = WNApplication.getAppContext();
	private static SharedPreferences sharePrefs = appContext.getSharedPreferences("pref.share", Context.MODE_PRIVATE);
	private static SharedPreferences	settingPrefs = appContext.getSharedPreferences("setting.pref", Context.MODE_PRIVATE);
	
	public static String commonPrefName = "quavibexAndroidCommon";

	/**
	 * Removes every key in pref.share only; setting.pref and the common file keep their values.
	 */
	public static void clearSharePrefs(){
		SharedPreferences.Editor editor =  sharePrefs.edit();
		editor.clear();
		editor.apply();
		// commit writes synchronously on the calling thread, so this call blocks until the cleared
		// file is stored; its boolean result is ignored.
		editor.commit();
	}
	
	public static void putSettingInt(String key, int value) {
		SharedPreferences.Editor editor = settingPrefs.edit();
		editor.putInt(key, value);
		editor.apply();
	}

	public static int getSettingInt(String key, int defValue) {
		return settingPrefs.getInt(key, defValue);
	}

	public static void putSettingLong(String key, long value) {
		SharedPreferences.Editor editor = settingPrefs.edit();
		editor.putLong(key, value);
		editor.apply();
	}

	public static long getSettingLong(String key, long defValue) {
		return settingPrefs.getLong(key, defValue);
	}

	public static void putSettingString(String key, String s) {
		SharedPreferences.Editor editor = settingPrefs.edit();
		editor.putString(key, s);
		editor.apply();
	}

	public static String getSettingString(String key, String defValue) {
		return settingPrefs.getString(key, defValue);
	}

	public static void putSettingBoolean(String key, boolean value) {
		SharedPreferences.Editor editor = settingPrefs.edit();
		editor.putBoolean(key, value);
		editor.apply();
	}

	public static boolean getSettingBoolean(String key, boolean defValue) {
		return (settingPrefs.getBoolean(key, defValue));
	}
	
	public static void putShareInt(String key,int value){
		SharedPreferences.Editor editor = sharePrefs.edit();
		editor.putInt(key,value);
		editor.apply();
	}

	public static int getShareInt(String key,int defValue){
		return sharePrefs.getInt(key, defValue);
	}
	
	public static String getShareString(String key, String defValue) {
		return sharePrefs.getString(key, defValue);
	}

	public static void putShareString(String key, String s) {
		SharedPreferences.Editor editor = sharePrefs.edit();
		editor.putString(key, s);
		editor.apply();
	}

	public static void putCommonBoolean(Context context, String key, boolean z) {
		// Uses commit, so the value is on disk when this returns.
		context.getSharedPreferences(commonPrefName, Context.MODE_PRIVATE).edit().putBoolean(key, z).commit();
	}

	public static boolean getCommonBoolean(Context context, String key) {
		// An absent key reads as true, so a flag is on until it is explicitly stored as false.
		return context.getSharedPreferences(commonPrefName, Context.MODE_PRIVATE).getBoolean(key, true);
	}
}
