/*
 * Drives the app's startup configuration requests through one SystemEngine and applies the answers
 * in InitCallback. Each init method asks the engine for one section (appMenu, oss, category,
 * version, causeMenu) or, in initAll, for every section newer than the saved server timestamp;
 * initRegion asks for regions newer than the saved region timestamp. Answers arrive in the
 * callback, which writes preferences, the database, the static appMenus and categories lists, and
 * this instance's splash and career lists. Two preference flags are read once and then cleared.
 */
package com.quavibex.xqzg.application;

import android.content.Context;

import com.quavibex.xqzg.cache.DatabaseHelper;
import com.quavibex.xqzg.model.CareerItemBean;
import com.quavibex.xqzg.model.InitAppMenuBean;
import com.quavibex.xqzg.model.InitCategoryBean;
import com.quavibex.xqzg.model.SplashBean;
import com.quavibex.xqzg.network.engine.SystemEngine;
import com.quavibex.xqzg.network.impl.SystemCallback;
import com.quavibex.xqzg.network.okhttp.OkHttpClientManager;
import com.quavibex.xqzg.network.resp.GetInitResp;
import com.quavibex.xqzg.network.resp.GetRegionResp;
import com.quavibex.xqzg.utils.EnvConfig;
import com.quavibex.xqzg.utils.PrefsUtils;
import com.quavibex.xqzg.utils.StorageUtil;

import java.io.File;
import java.util.List;

/**
 * 负责网络初始化的功能, 封装成InitManager
 *
 */

public class InitManager {

    private Context appContext;
    private InitCallback callback;
    private SystemEngine engine;
    /**
     * Latest splash list from an init response; downloadSplashImages walks it.
     */
    private List<SplashBean> splashes;
    private List<CareerItemBean> careers;


    /**
     * Public statics that stay null until a response carries the list, and keep the previous list
     * when a later response omits it.
     */
    public static List<InitAppMenuBean> appMenus;
    public static List<InitCategoryBean> categories;

    private static InitManager instance;

    /** 单例封装 */
    public static synchronized InitManager getInstance() {
        if (instance == null) {
            instance = new InitManager();
        }
        return instance;
    }

    /** 典型的私有化 */
    private InitManager() {
        appContext = WNApplication.getAppContext();
        engine = new SystemEngine();
        callback = new InitCallback();
        // Registering in the constructor means the answer to every request made through this
        // engine reaches InitCallback.
        engine.register(callback);
    }

    /**
     * 是否第一次安装, 读取后即标记为已安装
     * @return
     */
    public boolean isFirstInstall() {
        // Defaults to true while the key was never written, then writes false, so only the first
        // call after install returns true.
        boolean isFirst = PrefsUtils.getSettingBoolean("key-first-install-3", true);
        PrefsUtils.putSettingBoolean("key-first-install-3", false);
        return isFirst;
    }

    /**
     * 初始化对就的地址
     */
    public void initRegion() {
       // 0 when regions were never fetched; onGetRegionSuccess stores the fetch time in seconds.
       long  timestamp = PrefsUtils.getSettingLong("setting-init-region-timestamp-2", 0L);
        engine.regoin(timestamp);
    }

    /**
     * 用于判断是否需要更新, 读取后即清除标记
     * @return
     */
    public boolean isNeedUpdate() {
        // Same read-then-clear pattern: true while the key is unset, false on every later call.
        boolean isNeedUpdate = PrefsUtils.getSettingBoolean("key-need-update-2", true);
        PrefsUtils.putSettingBoolean("key-need-update-2", false);
        return isNeedUpdate;
    }


    /**
     * initAppMenu
     */
    public void initAppMenu() {
        engine.init(0, "appMenu");
    }



    /**
     * initOss
     */
    public void initOss() {
        engine.init(0, "oss");
    }



    /**
     * initCategory
     */
    public void initCategory(){engine.init(0,"category");}

    /**
     * initAll
     */
    public void initAll() {
        // Sends the server timestamp stored by the last successful init response, 0 on first run.
        long timestamp = PrefsUtils.getSettingLong("setting-inittimestamp", 0);
        engine.init(timestamp, "all");
    }

    /**
     * initVersion
     */
    public void initVersion() {
        engine.init(0, "version");
    }

    /**
     * initCauseMenu
     */
    public void initCauseMenu() {
        engine.init(0, "causeMenu");
    }

    /**
     * return getCareerItems
     */
    public List<CareerItemBean> getCareerItems() {
        // With no cached careers it fires a causeMenu request but returns the current value at
        // once, which may be null or empty; the response fills careers later.
        if(careers==null || careers.size()==0){
            initCauseMenu();
        }
        return careers;
    }

    private class InitCallback extends SystemCallback.Stub {
        @Override
        public void onInitSuccess(final GetInitResp resp) {
            // A response without data changes nothing, including the saved timestamp.
            if (resp.getData() != null) {

                // 更新服务器时间
                PrefsUtils.putSettingLong("setting-inittimestamp", resp.getData().getTimestamp());
                List<InitAppMenuBean> appMenuList = null;

                if (resp.getData().getAdvList() != null && resp.getData().getAdvList().size() > 0) {//入口广告更新
                 //处理app入口广告，此处因app可能包含广告，展示结构可能发生变化
                    //待实现相关功能
                }

                if (resp.getData().getCatList() != null && resp.getData().getCatList().size() > 0) {
                    //此处分类列表app端需要的分类列表
                }

                if (resp.getData().getLogiList() != null && resp.getData().getLogiList().size() > 0) {
                }

                // The OSS key id and secret go to preferences, and the whole OSS bean to the
                // database.
                if (resp.getData().getOss() != null) {
                    //save ossbean
                    PrefsUtils.putSettingString("key-accesskey", resp.getData().getOss().getKeyId());
                    PrefsUtils.putSettingString("key-screctkey", resp.getData().getOss().getKeySecret());
                    DatabaseHelper.getInstance().saveInitOss(resp.getData().getOss());

                }

                // Only a newer build is published: local version code 10 with server build id 12
                // sets WNApplication.appVersion, while server build id 10 leaves it as it was.
                if (resp.getData().getAppVersion() != null && EnvConfig.getVersionCode() < resp.getData().getAppVersion().getBuildId()) {
                    WNApplication.appVersion = resp.getData().getAppVersion();
                }

                if (resp.getData().getAppMenuList() != null) {
                    appMenuList = resp.getData().getAppMenuList();
                    appMenus = appMenuList;
                }

                // A response without splashes clears the stored ones, but the in-memory splashes
                // list keeps its earlier value.
                if (resp.getData().getSplashes() != null) {
                    DatabaseHelper.getInstance().saveSplashes(resp.getData().getSplashes());
                    splashes = resp.getData().getSplashes();
                    downloadSplashImages();

                } else {
                    DatabaseHelper.getInstance().clearSplashes();
                }

                //更新类型列表
                if (resp.getData().getCatList() != null && resp.getData().getCatList().size() > 0) {
                    categories = resp.getData().getCatList();
                }

                // Careers are replaced only by a non-empty list: stored rows are cleared, then the
                // new list is cached and saved.
                if (resp.getData().getCauseMenus() != null && resp.getData().getCauseMenus().size() > 0) {
                    DatabaseHelper.getInstance().clearCareerItems();
                    careers = resp.getData().getCauseMenus();
                    DatabaseHelper.getInstance().saveCareerItems(careers);
                }

            }
        }

        @Override
        public void onInitFail(int apiNo, String errorMsg) {
            //init fail
        }

        @Override
        public void onGetRegionSuccess(GetRegionResp resp) {
            if (resp.getData() != null) {
               //更改本地获取地址的时间戳
                PrefsUtils.putSettingLong("setting-init-region-timestamp-2", System.currentTimeMillis() / 1000L);
                // 清除地址列表
                appContext.deleteDatabase("CitySelect2.db");
                DatabaseHelper.getInstance().saveRegions(resp);
            }
        }
        @Override
        public void onGetRegionFail(int apiNo, String errorMsg) {// get region fail
        }
    }

    /**
     * downloadSplashImages
     */
    private void downloadSplashImages() {
        if (splashes != null && splashes.size() > 0) {
            String imageDir = StorageUtil.getStorageDirOrFallback();
            for (SplashBean item : splashes) {
                String url = item.getUrl();
                // The file name is the url text after its last slash, e.g. "a/b/c.png" gives
                // "c.png"; with no slash, lastIndexOf gives -1 and the whole url is used.
                String filename = url.substring(url.lastIndexOf("/") + 1);
                String filePath = imageDir + File.separator + filename;
                File file = new File(filePath);
                // Only images not already present in the storage directory are requested, so a
                // later start skips them.
                if (!file.exists()) {// donot exist
                    // The splash url is appended to a fixed image host, and the splash id is
                    // passed to the downloader with the target directory.
                    OkHttpClientManager.downloadAsyn("https://images.example/" + item.getUrl(), imageDir, item.getId(), new SplashImageCallback(this));
                }
            }

        }
    }
}
