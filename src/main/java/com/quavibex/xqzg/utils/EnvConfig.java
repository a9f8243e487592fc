/*
 * Central runtime configuration. It picks API, web-page and path values from an integer
 * environment code and builds share links on the web base. It also chooses image size suffixes
 * from screen width and network type, and gathers device and version details. In this class
 * loadConfig and setEnvironment assign the code; until then it is -1, and every getter returns the
 * same values as for code 2. Keys and the device info string are built lazily on first use and
 * cached in static fields.
 */
package com.quavibex.xqzg.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.quavibex.xqzg.application.WNApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class EnvConfig {

    /**
     * Fixed flags: isPreview alone returns true, and none of the three reads the environment code.
     */
    public static boolean isProduction() {
        return false;
    }
    
    public static boolean isStaging() {
        return false;
    }
    
    public static boolean isPreview() {
        return true;
    }
    
    /**
     * Reads the saved code under key_environment, defaulting to -1 when nothing was saved. It also
     * reloads the cached keys, so a call from getAppKey re-reads the environment as a side effect.
     */
    public static void loadConfig() {
        loadKeys(); 
        environment = PrefsUtils.getSettingInt("key_environment", -1);
    }
    
    /**
     * Updates the field and persists it, so the next loadConfig restores the same code.
     */
    public static void setEnvironment(int env) {
        environment = env;
        PrefsUtils.putSettingInt("key_environment", env);
    }
    
    /**
     * Stores the API base that getApiBaseUrl returns for code 1; the code itself is not changed.
     */
    public static void setEnvironmentIp(String cgiUrl) {
        PrefsUtils.putSettingString("key_environment-ip", cgiUrl);
    }
    
    /**
     * Reports an unset code as 2, matching the fallback branches of the URL getters.
     */
    public static int getEnvironment() {
        if (environment == -1) {
        	return 2;
        }
        return environment;
    }
    
    /**
     * Code 0 gives _dev and 3 gives _test; 2, 1, any other value and an unset code give the empty
     * string.
     */
    public static String getEnvSuffix() {
        String env = "";
        if (environment != -1) {
            switch (environment) {
            case 0:
                env = "_dev";
                break;
            case 2:
                env = "";
                break;
            case 3:
                env = "_test";
                break;
            default:
                break;
            }
        } else {
            env = "";
        }
        return env;
    }
    
    /**
     * Loads keys on first call; if getAndroidId yields an empty value, every later call runs
     * loadConfig again.
     */
    public static String getAppKey() {
        if (TextUtils.isEmpty(appKey)) {
            loadConfig();
        }
        return appKey;
    }
    
    /**
     * Built once by initDeviceInfo and cached; screen values are read at that moment, so a later
     * change is not reflected.
     */
    public static String getDeviceInfo() {
        if (TextUtils.isEmpty(deviceInfo)) {
            initDeviceInfo();
        }
        return deviceInfo;
    }
    
    /**
     * Code 1 returns the base saved by setEnvironmentIp, or the same base as code 0 when none was
     * saved; unknown codes return an empty string.
     */
    public static String getApiBaseUrl() {
        String cgi = "";
        if (environment != -1) {
            switch (environment) {
            case 0:
            	cgi = "https://apidev.shopapp.example/shop/"; 
                break;
            case 1:
            	cgi = PrefsUtils.getSettingString("key_environment-ip", "https://apidev.shopapp.example/shop/");
                break;
            case 2:
            	cgi = "https://api.shopapp.example/shop/";
                break;
            case 3:
            	cgi = "https://apitest.shopapp.example/shop/"; 
                break;
            default:
                break;
            }
        } else {
            cgi = "https://api.shopapp.example/shop/";
        }
        Logger.debug(TAG_GLOBAL, "getCommonUrl: cgi = " + cgi);
        return cgi;
    }
    
    /**
     * Same code mapping as getApiBaseUrl, except that code 1 uses its own fixed host rather than a
     * saved one.
     */
    public static String getH5BaseUrl() {
        String cgi = "";
        if (environment != -1) {
            switch (environment) {
            case 0:
                cgi = "https://h5dev.shopapp.example/shopweb/"; 
                break;
            case 1:
                cgi = "https://h5devssl.shopapp.example/shopweb/";
                break;
            case 2:
                cgi = "https://h5.shopapp.example/shopweb/";
                break;
            case 3:
                cgi = "https://h5test.shopapp.example/shopweb/";
                break;
            default:
                break;
            }
        } else {
            cgi = "https://h5.shopapp.example/shopweb/";
        }
        Logger.debug(TAG_GLOBAL, "getCommonUrl: cgi = " + cgi);
        return cgi;
    }
    
    /**
     * Codes 0 and 1 share dev/; an unset code and 2 give online/, 3 gives test/, and anything else
     * gives an empty string.
     */
    public static String getCgiPath() {
        String cgi = "";
        if (environment != -1) {
            switch (environment) {
            case 0:
                cgi = "dev/";
                break;
            case 1:
                cgi = "dev/";
                break;
            case 2:
                cgi = "online/";
                break;
            case 3:
                cgi = "test/";
                break;
            default:
                break;
            }
        } else {
            cgi = "online/";
        }
        Logger.debug(TAG_GLOBAL, "getCommonUrl: cgi = " + cgi);
        return cgi;
    }
    
    public static String getInviteUrl(String invitnCode, String name, String fxpid){
        String title = "";
        try {
            // The fixed title is percent-encoded twice, so a reader must decode the query value
            // twice to recover it; on the checked exception the title stays empty.
            title = new String("掌柜".getBytes(), "UTF-8");
            title = URLEncoder.encode(title, "UTF-8");
            title = URLEncoder.encode(title, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return getH5BaseUrl() + "order/invite.html?cd=" + invitnCode + "&agentTitle=" + title + "&fxpid=" + fxpid;
    }
    
    /** The invitation how-to text the invite screen copies for the user. */
    public static String getInviteHelpText() {
        return WNApplication.getAppContext().getString(com.quavibex.xqzg.R.string.invite_help_text);
    }
    
    /**
     * shareTime is whole seconds since the epoch: 123456789 ms becomes 123456.
     */
    public static String getGoodsDetailUrl(int goodsId , String invitationCode, String fxpid) {
        return getH5BaseUrl() + "detail.html?goods_id=" + goodsId + "&invitationCode=" + invitationCode + "&fxpid=" + fxpid + "&shareTime=" + (System.currentTimeMillis() / 1000);
    }
    
    public static String getMyShopUrl(String fxpid) {
        return getH5BaseUrl() + "my_shop/my_shop.html?" + "fxpid=" + fxpid + "&shareTime=" + (System.currentTimeMillis() / 1000);
    }
    
    /**
     * The path is appended right after the image host constant, which already ends in a slash, so
     * callers pass it without a leading one.
     */
    public static String getImageUrl(String path) {
        return IMAGE_URL + path;
    }
    
    /**
     * Collects version, screen size, font scale, device model, OS release, brand and install
     * channel into a RecordInfo, and caches its serialized form in deviceInfo.
     */
    private static void initDeviceInfo() {
        Context context = WNApplication.getInstance();
        RecordInfo record = new RecordInfo();
        ApplicationInfo appInfo = null;
        try {
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Channel stays -1 when the manifest has no meta-data bundle; when the bundle lacks
        // INSTALL_CHANNEL, Bundle.getInt yields 0.
        int channel = -1;
        if (appInfo.metaData != null) {
            channel = appInfo.metaData.getInt("INSTALL_CHANNEL");
        }
        
        record.type = getVersionCode();
        record.height = DeviceUtil.screenHeight;
        record.width = DeviceUtil.screenWidth;
        record.scale = context.getResources().getConfiguration().fontScale;
        
        record.extra = Build.MODEL;
        record.code = "Android";
        record.label = Build.VERSION.RELEASE;
        record.key = Build.BRAND;
        
        record.name = getVersionName();
        record.source = "" + channel;
        
        deviceInfo = record.serialize();
        
    }
    
    /**
     * Returns 0 when the package lookup fails; the lookup uses WNApplication.packageName, not the
     * context's own package name.
     */
    public static int getVersionCode() {
        Context context = WNApplication.getInstance();
        int versionCode = 0;
        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo(WNApplication.packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (info != null) {
            versionCode = info.versionCode;
        }
        return versionCode;
    }
    
    /**
     * Returns null when the package lookup fails, so initDeviceInfo may store a null name.
     */
    public static String getVersionName() {
        Context context = WNApplication.getInstance();
        String versionName = null;
        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo(WNApplication.packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (info != null) {
            versionName = info.versionName;
        }
        return versionName;
    }
    
    /**
     * Returns INSTALL_CHANNEL as text. It stays "0" when the package is not found, and a missing
     * key also gives "0" through Bundle.getInt.
     */
    public static String getChannel() {
        String channel = "0";
        try {
            channel = WNApplication.getInstance().getPackageManager()
                    .getApplicationInfo(WNApplication.getInstance().getPackageName(), PackageManager.GET_META_DATA).metaData.getInt("INSTALL_CHANNEL") + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channel;
    }

    /**
     * The first id from DeviceUtil.getDeviceIds is used when present at index 0; otherwise the
     * single-id lookup is used. Second ids are set only when index 1 holds one, and otherwise keep
     * earlier values. Subscriber ids follow the same rule.
     */
    private static void loadKeys() {
        appKey = DeviceUtil.getAndroidId();
        
        String[] ids = DeviceUtil.getDeviceIds();
        if (DeviceUtil.isNonEmptyAt(ids, 0)) {
            deviceId = ids[0];
        } else {
            deviceId = DeviceUtil.getDeviceId();
        }
        if (DeviceUtil.isNonEmptyAt(ids, 1)) {
            secondDeviceId = ids[1];
        }
        
        String[] subscriberIds = DeviceUtil.getSubscriberIds();
        if (DeviceUtil.isNonEmptyAt(subscriberIds, 0)) {
            subscriberId = subscriberIds[0];
        } else {
            subscriberId = DeviceUtil.getImsi();
        }
        if (DeviceUtil.isNonEmptyAt(subscriberIds, 1)) {
            secondSubscriberId = subscriberIds[1];
        }
        
    }
    
    /**
     * Screen width buckets: up to 480 gives the 480w suffix, up to 720 the 720w one, up to 1920
     * the 1080w one, and wider screens none; a 1080 pixel screen gets 1080w.
     */
    public static String getCoverImageSuffix() {
        String suffix = "";
        float width = DeviceUtil.screenWidth;
        if (width <= 480) {
            suffix = "@0o_0l_480w_90q_1pr.jpg";
        } else if (width > 480 && width <= 720) {
            suffix = "@0o_0l_720w_90q_1pr.jpg";
        } else if (width > 720 && width <= 1920) {
            suffix = "@0o_0l_1080w_90q_1pr.jpg";
        }
        return suffix;
    }
    
    /**
     * On Wi-Fi, widths above 320 get a larger suffix than on other networks: width 600 gives 720w
     * on Wi-Fi and 480w otherwise. Above 1920 both give an empty suffix.
     */
    public static String getImageSuffix(int width) {
        String suffix = "";
        if (NetworkStatus.isWifi()) {
            if (width <= 320) {
                suffix = "@0o_0l_256w_90q_1pr.jpg";
            } else if (width <= 480) {
                suffix = "@0o_0l_480w_90q_1pr.jpg";
            } else if (width > 480 && width <= 720) {
                suffix = "@0o_0l_720w_90q_1pr.jpg";
            } else if (width > 720 && width <= 1920) {
                suffix = "@0o_0l_1080w_90q_1pr.jpg";
            }
        } else {
            if (width <= 480) {
                suffix = "@0o_0l_256w_90q_1pr.jpg";
            } else if (width > 480 && width <= 720) {
                suffix = "@0o_0l_480w_90q_1pr.jpg";
            } else if (width > 720 && width <= 1920) {
                suffix = "@0o_0l_720w_90q_1pr.jpg";
            }
        }
        return suffix;
    }
    
    /**
     * Widths up to 480 get 128w and widths from 720 up get 256w; widths in between return an empty
     * suffix.
     */
    public static String getThumbSuffix() {
        String suffix = "";
        float width = DeviceUtil.screenWidth;
        if (width <= 480) {
            suffix = "@0o_0l_128w_90q_1pr.jpg";
        } else if (width >= 720) {
            suffix = "@0o_0l_256w_90q_1pr.jpg";
        }
        return suffix;
    }
    
    public static String getProtoPageUrl() {
        return "file:///android_asset/xqzgproto.html";
    }
    
    public static String getIndexPageUrl() {
        return "file:///android_asset/index.html";
    }
    
    private static final String TAG_GLOBAL = "Global";
    private static final String IMAGE_URL = "https://img.shopapp.example/"; 
    /**
     * Environment code, -1 when unset; it is public, so writes that bypass setEnvironment are not
     * persisted.
     */
    public static int environment = -1;
    private static String deviceInfo;
    private static String appKey;
    private static String deviceId;
    private static String secondDeviceId;
    private static String subscriberId;
    private static String secondSubscriberId;
    
}
