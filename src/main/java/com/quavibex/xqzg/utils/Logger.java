/*
 * Wraps android.util.Log so that every message is written only while EnvConfig.isStaging() returns
 * true and is dropped otherwise. Messages go to Log unchanged, with an optional throwable.
 */
package com.quavibex.xqzg.utils;

/**
 * 日志输出工具类
 */
public class Logger {

    /**
     * Tag used by debug(String) and error(String), the only overloads without a tag parameter.
     */
    private final static String DEFAULT_TAG = "Log_quavibex";

    public static void debug(String tag, String message) {
        if (EnvConfig.isStaging()) {
            android.util.Log.d(tag, message);
        }
    }

    public static void debug(String message) {
        Logger.debug(DEFAULT_TAG, message);
    }

    public static void info(String tag, String message) {
        if (EnvConfig.isStaging()) {
            android.util.Log.i(tag, message);
        }
    }

    public static void warn(String tag, String message) {
        if (EnvConfig.isStaging()) {
            android.util.Log.w(tag, message);
        }
    }

    public static void warn(String tag, String message, Throwable t) {
        if (EnvConfig.isStaging()) {
            android.util.Log.w(tag, message, t);
        }
    }

    public static void error(String tag, String message) {
        if (EnvConfig.isStaging()) {
            android.util.Log.e(tag, message);
        }
    }

    public static void error(String tag, String message, Throwable t) {
        if (EnvConfig.isStaging()) {
            android.util.Log.e(tag, message, t);
        }
    }

    public static void error(String message) {
        Logger.error(DEFAULT_TAG, message);
    }
}
