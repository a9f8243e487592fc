/*
 * Static helpers for a process-wide sequential id, the API level, a multi-touch check and random
 * JPEG file names.
 */
package com.quavibex.xqzg.utils;

import android.os.Build;
import android.view.MotionEvent;

import java.lang.reflect.Method;
import java.util.UUID;

public class SystemUtil {

    protected static int counter = 0;

    /**
     * Returns 0 first, then one more on each call; synchronized so concurrent callers of this
     * method get distinct values.
     */
    public static synchronized int nextId() {
        return counter++;
    }

    public static int getSdkInt() {
        int sdkInt = 0;
        try {
            sdkInt = Build.VERSION.SDK_INT;

        } catch (NumberFormatException nfe) {
        }
        return sdkInt;
    }

    /**
     * 检测是否完全支持多点触摸
     */
    public static boolean hasFullMultiTouch() {
        final Method[] methods = MotionEvent.class.getDeclaredMethods();
        boolean hasMethod1 = false;
        boolean hasMethod2 = false;
        for (Method method : methods) {
            if (method.getName().equals("getPointerCount")) {
                hasMethod1 = true;
            }
            if (method.getName().equals("getPointerId")) {
                hasMethod2 = true;
            }
        }
        // False only when the API level is below 7 and MotionEvent lacks getPointerCount or
        // getPointerId.
        return (SystemUtil.getSdkInt() < 7 && (!hasMethod1 || !hasMethod2)) ? false : true;
    }

    public static String newRandomJpgName() {
        String[] randomUUIDStr = UUID.randomUUID().toString().split("-");
        StringBuffer buffer = new StringBuffer();
        for (String s : randomUUIDStr) {
            buffer.append(s);
        }
        // The UUID's hyphen-separated groups are joined into 32 hex digits before .jpg.
        return buffer.toString() + ".jpg";
    }
}
