/*
 * Gathers device facts and small Android helpers. A static initializer runs once, on first use of
 * the class. It reads display metrics from WNApplication.getAppContext() to fill screenWidth,
 * screenHeight, density, a private large-screen flag and multiTouchSupported, so the application
 * context must exist before anything here is touched. Telephony lookups check READ_PHONE_STATE
 * first. When it is denied or the lookup fails, the array methods return null and the single-value
 * methods return an empty string. The other methods stand alone: API-level checks, dp-to-pixel
 * conversion, keyboard hiding, package lookup, status bar height and rounded drawables.
 */
package com.quavibex.xqzg.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.quavibex.xqzg.application.WNApplication;
import com.quavibex.xqzg.kapadapter.AdapterConfig;
import com.quavibex.xqzg.kapadapter.DeviceInfoProvider;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class DeviceUtil {
    public static boolean multiTouchSupported = true;
    private static boolean largeScreen = true;
    public static int screenWidth;

    public static int screenHeight;

    public static float density;

    static {
        Context context = WNApplication.getAppContext();

        // Portrait keeps the reported metrics and landscape swaps them, e.g. 1920x1080 reported in
        // landscape becomes screenWidth 1080 and screenHeight 1920. Any other orientation takes
        // the smaller side as width and the larger as height.
        int orientation = context.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            screenWidth = context.getResources().getDisplayMetrics().heightPixels;
            screenHeight = context.getResources().getDisplayMetrics().widthPixels;
        } else {
            int width = context.getResources().getDisplayMetrics().widthPixels;
            int height = context.getResources().getDisplayMetrics().heightPixels;
            screenWidth = Math.min(width, height);
            screenHeight = Math.max(width, height);

        }

        density = context.getResources().getDisplayMetrics().density;
        // Large means the longer side is at least 800 px and density is above 1. For example,
        // 1080x1920 at density 3 is large, while 480x800 at density 1 is not.
        int largeSide = screenWidth > screenHeight ? screenWidth : screenHeight;
        largeScreen = largeSide >= 800 && density > 1;

        // Below API 7 multi-touch is marked unsupported. Otherwise hasFullMultiTouch decides, and
        // it returns true from API 7 on.
        if (SystemUtil.getSdkInt() < 7)
            multiTouchSupported = false;
        else {
            multiTouchSupported = SystemUtil.hasFullMultiTouch();
        }
    }

    /** Android 6.0 (API 23) and later ask for dangerous permissions at run time. */
    public static boolean needsRuntimePermissions() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /** Shared element transitions exist from Android 5.0 (API 21). */
    public static boolean isTransitionSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /** Check boxes take the app's tint from Android 5.0 (API 21); before that they need a drawable. */
    public static boolean hasStyledCheckbox() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    /**
     * AdapterConfig.useAltProvider picks which DeviceInfoProvider lookup runs. Null comes back
     * when the permission is missing, the lookup throws, or it yields null or an empty array.
     */
    public static String[] getDeviceIds() {
        Context context = WNApplication.getAppContext();
        int permission = -1;
        try {
            permission = WNApplication.getAppContext().checkCallingOrSelfPermission("android.permission.READ_PHONE_STATE");
        } catch (Exception e) {
        }
        if (permission == PackageManager.PERMISSION_GRANTED) {
            try {
                if (!AdapterConfig.useAltProvider) {
                    String[] ret = DeviceInfoProvider.getInstance().getDeviceIds(context);
                    if (ret != null && ret.length != 0) {
                        return ret;
                    }
                } else {
                    String[] ret = DeviceInfoProvider.getInstance().getDeviceIdsAlt(context);
                    if (ret != null && ret.length != 0) {
                        return ret;
                    }
                }
            } catch (Exception e) {

            }
        }
        return null;
    }

    public static String[] getSubscriberIds() {
        Context context = WNApplication.getAppContext();
        // Here the permission check sits outside any try, so an exception from it reaches the
        // caller, unlike in getDeviceIds.
        int permission = context.checkCallingOrSelfPermission("android.permission.READ_PHONE_STATE");
        if (permission == android.content.pm.PackageManager.PERMISSION_GRANTED) {
            try {
                if (!AdapterConfig.useAltProvider) {
                    String[] ret = DeviceInfoProvider.getInstance().getSubscriberIds(context);
                    if (ret != null && ret.length != 0) {
                        return ret;
                    }
                } else {
                    String[] ret = DeviceInfoProvider.getInstance().getSubscriberIdsAlt(context);
                    if (ret != null && ret.length != 0) {
                        return ret;
                    }
                }
            } catch (Exception e) {
            }
        }

        return null;
    }

    static int flag = 0;

    /**
     * Never returns null: a missing permission, a failing telephony call or an empty id all give
     * an empty string.
     */
    public static String getDeviceId() {
        String deviceId = "";

        int permission = -1;
        try {
            permission = WNApplication.getInstance().checkCallingOrSelfPermission("android.permission.READ_PHONE_STATE");
        } catch (Exception e) {
        }
        if (permission != android.content.pm.PackageManager.PERMISSION_GRANTED) {
            return deviceId;
        }

        try {
            TelephonyManager telephonyManager = (TelephonyManager) WNApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = telephonyManager.getDeviceId();
        } catch (Throwable t) {

        }
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = "";
        }

        return deviceId;
    }

    public static String getImsi() {
        // Same permission gate as getDeviceId but not wrapped in a try, so an exception from the
        // check itself propagates. After it, any failure or empty value gives an empty string.
        if (WNApplication.getInstance().checkCallingOrSelfPermission("android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
            return "";
        }

        String subscriberId = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) WNApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
            subscriberId = telephonyManager.getSubscriberId();
            if (TextUtils.isEmpty(subscriberId)) {
                subscriberId = "";
            }
        } catch (Exception e) {
            subscriberId = "";
        }
        return subscriberId;
    }

    /**
     * True only when array[n] exists and is non-empty. A null array or an out-of-range index is
     * caught and gives false.
     */
    public static boolean isNonEmptyAt(String[] array, int n) {
        boolean ret = false;
        try {
            String s = array[n];
            if (s != null && !TextUtils.isEmpty(s)) {
                return true;
            }

        } catch (Exception e) {
        }

        return ret;

    }

    public static String getAndroidId() {
        return Settings.Secure.getString(WNApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Scales by densityDpi over the 160 dpi baseline and truncates, e.g. 10 dp at 480 dpi gives 30
     * px, and 1.5 dp at 240 dpi gives 2.25, truncated to 2.
     */
    public static int dpToPx(float dp, Context context) {
        return (int) (context.getResources().getDisplayMetrics().densityDpi / 160f * dp);
    }

    /**
     * Converts through TypedValue with the display metrics and truncates toward zero, e.g. 10.3
     * dip at density 2 gives 20.6, truncated to 20 px.
     */
    public static int dipToPx(Context context, float dipValue) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dipValue, dm);
    }


    /**
     * Only the length is tested: any 11-character string returns true whatever its characters, and
     * a null argument throws.
     */
    public static boolean isPhoneNumber(String s) {
        if (s.length() != 11)
            return false;

        return true;
    }


    /**
     * The context is cast to Activity, so any other context throws. When nothing has focus, the
     * keyboard is left as it is.
     */
    public static void hideKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (((Activity) context).getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 判断应用是否被安装
     */
    public static boolean isAppInstalled(Context context, String uri) {
        // uri is matched exactly against the package names in the list that
        // getInstalledPackages(0) returns.
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> pkgInfos = pm.getInstalledPackages(0);
        List<String> pkgNames = new ArrayList<String>();
        if (pkgInfos != null) {
            for (int i = 0; i < pkgInfos.size(); i++) {
                String pn = pkgInfos.get(i).packageName;
                pkgNames.add(pn);
            }
        }

        return pkgNames.contains(uri);
    }

    /**
     * 得到设备屏幕的宽度
     */
    public static int getScreenWidth(Context context) {
        // Reads the default display on each call, so unlike the static screenWidth, which is fixed
        // at class load, it reflects the current metrics.
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    /**
     * 得到设备屏幕的高度
     */
    public static int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    /**
     * 得到设备的屏幕尺寸
     */
    public static int[] getScreenSize(Activity context) {
        // Returns width then height of the activity's default display, as reported at the time of
        // the call.
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return new int[]{dm.widthPixels, dm.heightPixels};
    }


    /**
     * 获取系统状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        // Looks up the platform status_bar_height dimension; 0 is returned when no such resource
        // id exists. When isFlyme4 is true the value is doubled, e.g. 24 px becomes 48 px.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }

        if (isFlyme4()) {
            statusBarHeight *= 2;
        }

        return statusBarHeight;
    }


    /**
     * 检测系统是否为魅族4.0
     */
    public static boolean isFlyme4() {
        // True only on release 4.4.4 when the incremental build string contains the first marker.
        // If that string is empty, Build.DISPLAY is checked for the spaced marker instead.
        boolean isFlyme4 = false;
        String systemVersion;
        if ("4.4.4".equals(Build.VERSION.RELEASE)) {
            systemVersion = Build.VERSION.INCREMENTAL;
            if (!TextUtils.isEmpty(systemVersion)) {
                isFlyme4 = systemVersion.contains("Flyme_OS_4");
            } else {
                systemVersion = Build.DISPLAY;
                isFlyme4 = systemVersion.contains("Flyme OS 4");
            }
        }

        return isFlyme4;
    }


    /**
     * One radius for all four corners, filled with the given color.
     */
    public static Drawable createRoundedDrawable(int color, float radii) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radii);
        drawable.setColor(color);
        return drawable;
    }

    /**
     * radii follows GradientDrawable.setCornerRadii: eight values, as x and y radius pairs for the
     * top-left, top-right, bottom-right and bottom-left corners.
     */
    public static Drawable createRoundedDrawable(int color, float[] radii) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(radii);
        drawable.setColor(color);
        return drawable;
    }

    /**
     * 获取Activity的状态栏高度
     */
    public static int getStatusBarHeightCompat(Activity context) {
        int statusBarHeight1 = -1;
        try {
            //获取status_bar_height资源的ID，并根据资源ID获取相应的尺寸值
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight1 = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        int statusBarHeight2 = -1;
        // The value returned is the top edge of the decor view's visible display frame at the
        // moment of the call.
        Rect rect = new Rect();
        Window window = context.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        statusBarHeight2 = rect.top;
        return statusBarHeight2;
    }


}
