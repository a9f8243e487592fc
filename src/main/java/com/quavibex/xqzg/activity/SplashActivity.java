/*
 * Launch screen. On first install it opens the guide and finishes. Otherwise it requests the
 * shutdown config over HTTP, picks a splash URL from cached database entries whose time window
 * contains now, and shows that image from local storage, or the bundled default when no URL
 * applies. It then starts app-wide initialisation and schedules navigation 3000 ms later. onCreate
 * calls the init steps itself in the order data, layout, view, list, listener.
 */
package com.quavibex.xqzg.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.Request;
import com.quavibex.xqzg.R;
import com.quavibex.xqzg.application.DefaultAddressManager;
import com.quavibex.xqzg.application.ImageUploader;
import com.quavibex.xqzg.application.InitManager;
import com.quavibex.xqzg.application.Step;
import com.quavibex.xqzg.application.Threads;
import com.quavibex.xqzg.cache.DatabaseHelper;
import com.quavibex.xqzg.config.ServerUrls;
import com.quavibex.xqzg.model.SplashBean;
import com.quavibex.xqzg.network.okhttp.OkHttpClientManager;
import com.quavibex.xqzg.utils.BitmapUtil;
import com.quavibex.xqzg.utils.EnvConfig;
import com.quavibex.xqzg.utils.ImageLoader;
import com.quavibex.xqzg.utils.StorageUtil;

import java.io.File;
import java.util.List;

public class SplashActivity extends BaseActivity {

    /**
     * 无法访问服务器
     */
    ImageView unavailableImage;

    /**
     * 闪现页
     */
    private ImageView splashPic;

    /**
     * Pending OkHttp call for the shutdown config; its response goes to ShutdownCheckCallback.
     */
    Call splashRequest;

    LinearLayout serverUnavailableLayout;
    LinearLayout splashLayout; //闪现页布局
    private ImageView splashImage;

    /**
     * 闪现页地址
     */
    private String splashUrl;

    /**
     * 闪现页图片
     */
    private Bitmap splashBitmap;

    boolean splashChecked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Order matters: initData sets splashUrl before initList reads it, and initView binds the
        // views that initList touches.
        initData();
        initLayout();
        initView();
        initList();
        initListener();
    }


    @Override
    protected void initData() {
        if (InitManager.getInstance().isFirstInstall()) {
            startActivity(new Intent(SplashActivity.this, GuideActivity.class));
            finish();
        } else {
            // The request is only enqueued here, and its response is handled asynchronously; the
            // cached splash list below is read without waiting for it.
            requestSplashConfig();
            List<SplashBean> splashlists = DatabaseHelper.getInstance().loadSplashes();
            if (splashlists != null && splashlists.size() > 0) {
                // Milliseconds become seconds to compare against each entry's start and end, both
                // inclusive; if several entries are active, the last in list order wins because
                // each match overwrites splashUrl.
                long current = System.currentTimeMillis() / 1000;
                for (SplashBean splash : splashlists) {
                    if (current >= splash.getStartTime() && current <= splash.getEndTime()) {
                        splashUrl = splash.getUrl();
                    }
                }
            }
        }
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_guide_view);
    }

    @Override
    protected void initView() {
        unavailableImage = (ImageView) findView(R.id.image_unvailable);//服务器fail时加载
        splashPic = (ImageView) findView(R.id.splash_pic);
        serverUnavailableLayout = (LinearLayout) findView(R.id.server_unvailable);
        splashLayout = (LinearLayout) findView(R.id.splash);   //闪现页布局
        splashImage = (ImageView) findView(R.id.splash_img);
    }

    @Override
    protected void initList() {
        // A "/" is required so the file name can be taken after the last slash, e.g. "img/a.png"
        // gives "a.png", looked up in the storage dir.
        if (!TextUtils.isEmpty(splashUrl) && splashUrl.contains("/")) {
            String pname = splashUrl.substring(splashUrl.lastIndexOf("/") + 1);
            String splashDir = StorageUtil.getStorageDirOrFallback();
            //文件路径
            String strFileName = splashDir + File.separator + pname;
            File fileLocal = new File(strFileName);
            try {
                // If the file is absent, no view changes and the layout's default visibility
                // remains.
                if (fileLocal.exists()) {
                    serverUnavailableLayout.setVisibility(View.GONE);
                    splashLayout.setVisibility(View.GONE);
                    splashPic.setVisibility(View.VISIBLE);
                    ImageLoader.displayWithPlaceholder("file://" + strFileName, splashPic, 0, this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            int resId = R.drawable.new_splash;
            // The bundled splash is used when no active URL was found.
            BitmapDrawable bmpDraw = BitmapUtil.loadBitmapDrawable(this,
                    resId);
            splashImage.setImageDrawable(bmpDraw);
        }
        // Navigation is scheduled whichever image was shown.
        navigateToMain();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    @Override
    protected void initListener() {
    }

    /**
     * 初始化缓存数据, 3秒后继续跳转
     */
    private void navigateToMain() {
        // Category, menu and OSS setup run only when not already loaded; region init and the
        // address reset run every time.
        InitManager.getInstance().initAll();
        if (InitManager.categories == null) {
            InitManager.getInstance().initCategory();
        }
        if (InitManager.appMenus == null) {
            InitManager.getInstance().initAppMenu();
        }
        if (!ImageUploader.isConfigured()) {
            InitManager.getInstance().initOss();
        }
        InitManager.getInstance().initRegion();

        Threads.postToSub(Step.create(4, null));

        DefaultAddressManager.getInstance().clearDefaultAddress();

        // SplashNavigateRunnable receives this activity and runs on the main handler after 3
        // seconds.
        Threads.getMainHandler().postDelayed(new SplashNavigateRunnable(this), 3000);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Images are detached on stop and the bitmap is recycled; nulling the field keeps a second
        // onStop from recycling it again.
        splashPic.setImageBitmap(null);
        unavailableImage.setImageBitmap(null);
        splashImage.setImageBitmap(null);
        if (splashBitmap != null) {
            splashBitmap.recycle();
            splashBitmap = null;
        }
    }

    public void requestSplashConfig() {
        // EnvConfig chooses between the production and dev shutdown URL.
        String url = EnvConfig.isProduction() ? ServerUrls.SHUTDOWN_URL : ServerUrls.DEV_SHUTDOWN_URL;
        Request request = new Request.Builder().url(url).build();
        splashRequest = OkHttpClientManager.getInstance().getOkHttpClient().newCall(request);
        splashRequest.enqueue(new ShutdownCheckCallback(SplashActivity.this));
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling the whole process is killed, so backing out of the
        // splash ends the app instead of leaving the delayed navigation pending.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

}
