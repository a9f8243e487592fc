/*
 * Acts as a pass-through screen that reads a title, content, image URL, link and share type from
 * the starting intent and builds a ShareModel. It then either shares straight to one platform or
 * opens a chooser dialog. Each direct path gets a handler from SharePlatformFactory, sets this
 * activity as its listener, records a type code and hands the model to a background task via
 * Threads. The three listener callbacks each put ret and sharetype into a result intent, always
 * with RESULT_OK, then finish; callers must therefore read ret to tell the outcomes apart.
 */
package com.quavibex.xqzg.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.quavibex.xqzg.share.ShareDialogFactory;
import com.quavibex.xqzg.share.ShareListener;
import com.quavibex.xqzg.share.ShareModel;
import com.quavibex.xqzg.share.SharePlatform;
import com.quavibex.xqzg.share.SharePlatformFactory;
import com.quavibex.xqzg.share.WeixinShare;
import com.quavibex.xqzg.application.Threads;
import com.quavibex.xqzg.utils.DeviceUtil;
import com.quavibex.xqzg.utils.ToastUtil;

/**
 * 分享代理, 中转
 */
public class ShareProxyActivity extends BaseActivity implements ShareListener {

    /**
     * The chooser dialog; onDestroy dismisses and clears it so it is not left attached to a
     * finished activity.
     */
    Dialog shareDialog;
    /**
     * Handler for the platform chosen last; it stays null if the factory returns null, and then no
     * listener is set on it.
     */
    SharePlatform shareHandler;
    /**
     * Type code echoed to the caller: 1 WeChat chat, 2 WeChat timeline, 3 QQ, 4 Weibo.
     */
    private int shareType;

    private void showShareDialog(final ShareModel model) {
        // All five options share one model; the four platform listeners also get this activity as
        // share listener, while copy-link does not.
        shareDialog = ShareDialogFactory.createShareDialog(this,
                new ShareWeixinListener(this, model, this),
                new ShareWeixinTimelineListener(this, model, this),
                new ShareQqListener(this, model, this),
                new ShareWeiboListener(this, model, this),
                new ShareCopyLinkListener(this, model),
                false, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }
    }


    @Override
    protected void initData() {

        Intent intent = getIntent();
        // Codes 1 to 4 pick a platform directly; a missing extra (0) or any other value falls
        // through to the chooser.
        int sharetype = intent.getIntExtra("sharetype", 0);  //分享类型
        String title = intent.getStringExtra("title");
        String content = intent.getStringExtra("content");
        String imageurl = intent.getStringExtra("imageurl");
        String link = intent.getStringExtra("link");
        ShareModel model = new ShareModel();
        model.title = title;
        model.text = content;
        model.imageUrl = imageurl;
        model.actionUrl = link;
        if (sharetype == 1) {
            shareToWeixin(model, this);
        } else if (sharetype == 2) {
            shareToWeixinTimeline(model, this);
        } else if (sharetype == 3) {
            shareToQq(model, this);
        } else if (sharetype == 4) {
            shareToWeibo(model, this);
        } else {
            showShareDialog(model);
        }
    }

    @Override
    protected void initLayout() {

    }

    @Override
    protected void initView() {

    }


    @Override
    protected void initListener() {

    }

    @Override
    protected void initList() {

    }

    @Override
    public void onClick(View v) {

    }


    void shareToQq(ShareModel shareModel, Context context) {
        shareHandler = SharePlatformFactory.createPlatform("QQ", context);
        if (shareHandler != null) {
            shareHandler.setListener(this);
        }
        // Unlike the WeChat and Weibo paths, QQ has no installed-app check before sharing.
        shareType = 3;
        startShare(shareModel);
    }

    void shareToWeixin(ShareModel shareModel,
                               Context context) {

        // Without WeChat only a toast is shown; no share starts and no result is set here.
        if (!new WeixinShare(this).isWeixinInstalled()) {
            ToastUtil.showShort("请先下载微信");
        } else {
            shareHandler = SharePlatformFactory.createPlatform("weixin", context);
            if (shareHandler != null) {
                shareHandler.setListener(this);
            }
            // Both WeChat paths use the "weixin" handler; only isTimeline tells chat (false) from
            // timeline (true).
            shareModel.isTimeline = false;
            shareType = 1;
            startShare(shareModel);
        }
    }

    final void shareToWeixinTimeline(ShareModel shareModel,
                                     Context context) {
        if (!new WeixinShare(this).isWeixinInstalled()) {
            ToastUtil.showShort("请先下载微信");
        } else {
            shareHandler = SharePlatformFactory.createPlatform("weixin", context);
            if (shareHandler != null) {
                shareHandler.setListener(this);
            }
            shareModel.isTimeline = true;
            shareType = 2;
            startShare(shareModel);
        }
    }

    final void shareToWeibo(final ShareModel shareModel, Context context) {
        boolean isInstallWeibo = DeviceUtil.isAppInstalled(this, "com.sina.weibo");
        // A missing Weibo app only triggers a toast; the share below still runs.
        if (!isInstallWeibo) {
            ToastUtil.showShort("请先安装新浪微博哦");
        }
        shareHandler = SharePlatformFactory.createPlatform("weibo", context);
        if (shareHandler != null) {
            shareHandler.setListener(this);
        }
        shareType = 4;
        startShare(shareModel);
    }

    private void startShare(final ShareModel shareModel) {
        // The share runs through Threads.execute with this activity and the model, not on the
        // calling thread.
        Threads.execute(new ShareModelRunnable(this, shareModel));
    }


    @Override
    public void onShareSuccess(String description, int tag) {
        Intent intent = new Intent();
        intent.putExtra("ret", 0);
        intent.putExtra("sharetype", shareType);
        this.setResult(Activity.RESULT_OK, intent);
        this.finish();
    }

    @Override
    public void onShareFailed(String description, int tag) {
        Intent intent = new Intent();
        intent.putExtra("ret", 1);
        intent.putExtra("sharetype", shareType);
        this.setResult(Activity.RESULT_OK, intent);
        this.finish();
    }

    @Override
    public void onShareSuccessWithData(String s, int i, String data) {
        Intent intent = new Intent();
        intent.putExtra("ret", -3);
        intent.putExtra("sharetype", shareType);
        this.setResult(Activity.RESULT_OK, intent);
        this.finish();
    }
}
