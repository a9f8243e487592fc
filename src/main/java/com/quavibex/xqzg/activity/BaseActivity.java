/*
 * Common base for the app's activities. It fixes portrait orientation, registers the activity with
 * the application and lowers Glide's memory use. It keeps a static pointer to the resumed activity
 * and reports app foreground and background transitions to BehaviorTracker. It also lazily creates
 * one loading dialog per activity and passes every activity-start variant through an intent-source
 * check. Subclasses supply five init hooks and may use the storage-permission request, whose grant
 * runs a registered callback and updates a three-state flag.
 */
package com.quavibex.xqzg.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.quavibex.xqzg.application.BehaviorTracker;
import com.quavibex.xqzg.application.WNApplication;
import com.quavibex.xqzg.fragment.BaseFragment;
import com.quavibex.xqzg.fragment.callback.DelayedCallback;
import com.quavibex.xqzg.network.engine.SystemEngine;
import com.quavibex.xqzg.share.QqShare;
import com.quavibex.xqzg.share.SharePlatform;
import com.quavibex.xqzg.share.WeiboShare;
import com.quavibex.xqzg.utils.DialogHelper;
import com.quavibex.xqzg.utils.DeviceUtil;
import com.quavibex.xqzg.utils.Logger;
import com.quavibex.xqzg.utils.NetworkStatus;
import com.quavibex.xqzg.utils.ToastUtil;
import com.quavibex.xqzg.widget.dialog.LoadingDialog;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set in onResume and cleared in onDestroy only if it still points to this activity. That way,
     * destroying an older activity does not clear a newer one that has already resumed.
     */
    public static BaseActivity currentActivity;

    public SharePlatform shareHelper;

    public SystemEngine systemEngine;

    private LoadingDialog loadingDialog;

    /**
     * Runs only when the request-code-2 permission request is granted; a denial skips it.
     */
    private DelayedCallback permissionCallback;

    public void setPermissionCallback(DelayedCallback callback) {
        permissionCallback = callback;
    }

    /**
     * Used by requestStoragePermission and matched as case 2 in onRequestPermissionsResult.
     * Subclasses that use other codes, such as 10 in AfterSalesActivity, must handle them
     * themselves.
     */
    private final int requestCode = 2;


    protected abstract void initData();

    protected abstract void initLayout();

    protected abstract void initView();

    protected abstract void initList();

    protected abstract void initListener();

    /**
     * Returns null by default.
     */
    protected BaseFragment createFragment() {
        return null;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onRestoreData runs only when the activity is being recreated with saved state.
        if (savedInstanceState != null) {
            onRestoreData(savedInstanceState);
        }
        WNApplication.getInstance().registerActivity(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Glide.get(this).setMemoryCategory(MemoryCategory.LOW);

        systemEngine = new SystemEngine();
    }


    @Override
    protected void onResume() {
        super.onResume();
        currentActivity = this;
        // 检查网络环境
        if (!NetworkStatus.isConnected()) {
            ToastUtil.showShort("当前网络不可用，请设置网络");
        }
        // The flag starts true, so the first resume sends no report. It is set false only when
        // onStop finds the app in the background, and the next resume then reports the return to
        // the foreground once.
        if (!foregroundReported) {
            BehaviorTracker.getInstance().report(this, -1, "应用进入前台", "0");
            foregroundReported = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!WNApplication.isAppInForeground()) {
            foregroundReported = false;
            BehaviorTracker.getInstance().report(this, -1, "应用进入后台", "0");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (currentActivity == this) {
            currentActivity = null;
        }
        // The dialog is released through onReady and nulled, so a later getLoadingDialog call
        // would create a new one.
        Glide.get(this).clearMemory();
        if (null != loadingDialog) {
            loadingDialog.onReady();
            loadingDialog = null;
        }
        System.gc();
        WNApplication.getInstance().unregisterActivity(this);
    }


    /**
     * Creates the dialog on first use and returns that same instance afterward, so show and
     * dismiss calls from anywhere in the subclass act on one dialog.
     */
    public LoadingDialog getLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = DialogHelper.createLoadingDialog(this);
        }
        return loadingDialog;
    }

    /**
     * The cast is unchecked; a wrong type parameter fails with ClassCastException where the result
     * is assigned.
     */
    protected <T extends View> T findView(int resId) {
        return (T) findViewById(resId);
    }

    /**
     * 数据恢复方法
     */
    protected void onRestoreData(Bundle savedInstanceState) {

    }

    private boolean foregroundReported = true;

    /**
     * 获取当前Activity
     */
    protected BaseActivity getActivity() {
        return this;
    }

    // ================== 处理Activity启动检查逻辑 ===========================


    private boolean checkIntentSource = false;

    @Override
    public void startActivity(Intent intent) {
        if (isIntentFromManager(intent)) {
            super.startActivity(intent);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        if (isIntentFromManager(intent)) {
            super.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void startActivityFromChild(Activity child, Intent intent, int requestCode) {
        if (isIntentFromManager(intent)) {
            super.startActivityFromChild(child, intent, requestCode);
        }
    }

    @Override
    public boolean startActivityIfNeeded(Intent intent, int requestCode) {
        if (isIntentFromManager(intent)) {
            return super.startActivityIfNeeded(intent, requestCode);
        }
        return false;
    }

    /**
     * 判断Intent是否是通过ActivityJumpManager启动
     * @param intent intent
     * @return true表示有效
     */
    private boolean isIntentFromManager(final Intent intent) {
        // checkIntentSource is false, so every start currently proceeds. If it were true, an
        // intent without a true INTENT_FLAG_SOURCE extra would only be logged and never started,
        // and startActivityIfNeeded would return false.
        boolean isOk = true;
        if (checkIntentSource) {
            isOk = intent.getBooleanExtra("INTENT_FLAG_SOURCE", false);
            if (!isOk) {
                Logger.error("debug", "activity启动来源不正确，请使用ActivityJumpManager");
            }
        }
        return isOk;
    }

    // ===================== 结束 =====================================


    /**
     * 授权回调
     * @param requestCode requestCode
     * @param resultCode  返回状态
     * @param data        返回Intent
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only Weibo and QQ share helpers receive the result; a null or other helper is skipped,
        // and super is always called afterward.
        if (shareHelper != null) {
            if (shareHelper instanceof WeiboShare) {
                WeiboShare weiboShare = (WeiboShare) shareHelper;
                if (weiboShare.getSsoHandler() != null) {
                    weiboShare.getSsoHandler().a(requestCode, resultCode, data);
                }
            } else if (shareHelper instanceof QqShare) {
                ((QqShare) shareHelper).onActivityResult(requestCode, resultCode, data);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    // 当前的授权状态
    // -1 为初始状态
    // 0 为未授权
    // 1 为已授权
    private int permissionState = -1;

    private String storagePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /**
     * 检查储存权限
     */
    public void requestStoragePermission(String permission) {
        // When needsRuntimePermissions returns false, nothing is requested and permissionState is
        // left unchanged. An empty or null argument falls back to write-storage permission.
        if (DeviceUtil.needsRuntimePermissions()) {
            if(TextUtils.isEmpty(permission)){
                permission = storagePermission;
            }
            if (this.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                this.requestPermissions(new String[]{permission}, requestCode);
            } else {
                // An existing grant sets the state to 1 but does not run permissionCallback.
                permissionState = 1;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 2: {
                // A grant runs the callback and then sets the state to 1; a denial or an empty
                // result array sets it to 0.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (permissionCallback != null) {
                        permissionCallback.run();
                    }
                    permissionState = 1;
                } else {
                    permissionState = 0;
                }
                break;
            }
        }
    }

    public int getPermissionState() {
        return permissionState;
    }
}
