/*
 * A developer screen for switching the backend environment, opening test screens and pages, and
 * trying out the share flow. Environments are the int codes 0 to 3 kept in EnvConfig. A button
 * sets nextEnv in onClick, and when it differs from the current code the code is saved, every
 * activity is finished and the account is cleared. Share buttons pick a SharePlatform from
 * SharePlatformFactory by key. share() then builds a fixed ShareModel and posts an
 * EnvironmentShareRunnable through Threads.postToFile, and results that come back through
 * onActivityResult are passed to the chosen handler.
 */
package com.quavibex.xqzg.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.application.Threads;
import com.quavibex.xqzg.application.WNApplication;
import com.quavibex.xqzg.share.QqShare;
import com.quavibex.xqzg.share.ShareListener;
import com.quavibex.xqzg.share.SharePlatform;
import com.quavibex.xqzg.share.SharePlatformFactory;
import com.quavibex.xqzg.share.ShareModel;
import com.quavibex.xqzg.share.WeiboShare;
import com.quavibex.xqzg.test.TestGoodsApiActivity;
import com.quavibex.xqzg.test.TestOrderApiActivity;
import com.quavibex.xqzg.test.TestUserApiActivity;
import com.quavibex.xqzg.utils.EnvConfig;
import com.quavibex.xqzg.utils.Navigator;
import com.quavibex.xqzg.utils.ToastUtil;

public class EnvironmentActivity extends BaseToolBarActivity implements ShareListener {

    private TextView currentEnvText;
    private EditText localInput;
    private Button changeLocalBtn;

    private Button devBtn;
    private Button testBtn;
    private Button releaseBtn;

    private Button jsbridgeBtn;
    private Button localIndexBtn;

    private Button shareQqBtn;
    private Button shareQzoneBtn;
    private Button shareWechatFriendBtn;
    private Button shareWechatTimelineBtn;
    private Button shareWeiboBtn;
    private Button shareCopyBtn;

    private Button payWxBtn;
    private Button payAliBtn;
    /**
     * Set by the last share button pressed. Both share() and onActivityResult use it, so it must
     * be assigned before share() runs.
     */
    SharePlatform shareHandler;

    /**
     * share() copies this into the model. The weibo button does not set it, so it keeps the value
     * from the previous share button.
     */
    protected boolean isTimeline = false;
    protected String shareChannel = "";
    ShareModel shareModel;

    @Override protected void initData() {
    }

    @Override protected void initLayout() {
        setContentView(R.layout.activity_environment);
    }

    @Override
    public void onClick(View v) {
        // 环境：0 dev，1 local，2 release，3 test；-1 表示不切换
        int nextEnv = -1;
        switch (v.getId()) {
            case R.id.change_local:
                // A non-empty address is stored with EnvConfig.setEnvironmentIp before code 1 is
                // selected, while an empty field shows a toast and changes nothing. If code 1 is
                // already active, the address is still stored but no activity is closed.
                String ip = localInput.getText().toString().trim();
                if (!TextUtils.isEmpty(ip)) {
                    EnvConfig.setEnvironmentIp(ip);
                    nextEnv = 1;
                } else {
                    ToastUtil.showRes(R.string.tip_network_error);
                    return;
                }
                break;
            case R.id.change_dev:
                nextEnv = 0;
                break;
            case R.id.change_test:
                nextEnv = 3;
                break;
            case R.id.change_release:
                nextEnv = 2;
                break;
            // Leaves nextEnv at -1, so the check after the switch does nothing.
            case R.id.jsbridge_btn:

                break;
            case R.id.local_index_btn:
                Navigator.openUrl(this, "http://h5dev.shop.example/shopweb/theme/test.html");

                break;
            // The test entries return directly and skip the environment check.
            case R.id.test1:
                Intent intent1 = new Intent(this, TestOrderApiActivity.class);
                startActivity(intent1);
                return;
            case R.id.test2:
                Intent intent2 = new Intent(this, TestGoodsApiActivity.class);
                startActivity(intent2);
                return;
            case R.id.test3:
                Intent intent3 = new Intent(this, TestUserApiActivity.class);
                startActivity(intent3);
                return;
            case R.id.test4:
                Navigator.openUrl(this, "file:///android_asset/prototest.html");
                return;
            // Each share case sets the platform key and the timeline flag before calling share().
            // The zone button uses the QQ key with isTimeline true, and the weixin key serves both
            // the friend and timeline buttons.
            case R.id.share_qq: // QQ好友
                shareHandler = SharePlatformFactory.createPlatform("QQ", this);
                shareChannel = "QQ";
                isTimeline = false;
                share();
                return;
            case R.id.share_qzone: // QQ空间
                shareHandler = SharePlatformFactory.createPlatform("QQ", this);
                shareChannel = "QQ";
                isTimeline = true;
                share();
                return;
            case R.id.share_wechat_friend: // 微信好友
                shareHandler = SharePlatformFactory.createPlatform("weixin", this);
                shareChannel = "weixin";
                isTimeline = false;
                share();
                return;
            case R.id.share_wechat_timeline://微信朋友圈
                shareHandler = SharePlatformFactory.createPlatform("weixin", this);
                shareChannel = "weixin_timeline";
                isTimeline = true;
                share();
                return;
            case R.id.share_weibo:
                shareHandler = SharePlatformFactory.createPlatform("weibo", this);
                shareChannel = "weibo";
                share();
                return;
            // These two buttons return without doing anything. The pay_wx button, registered in
            // initView, has no case, so it reaches the check with -1.
            case R.id.share_copy:
                return;
            case R.id.pay_ali:
                return;
        }
        // Only a real change switches environments. On dev (0), tapping test sets 3, which
        // differs, so the code is saved, all activities finish and the account is cleared; tapping
        // dev again changes nothing.
        if (nextEnv != EnvConfig.getEnvironment() && nextEnv != -1) {
            EnvConfig.setEnvironment(nextEnv);
            WNApplication.getInstance().finishAllActivities();
            AccountManager.getInstance().clear();
            finish();
        }
    }

    @Override protected void initView() {
        currentEnvText = (TextView) findViewById(R.id.current_environment_tv);
        localInput = (EditText) findViewById(R.id.et_set_local);
        changeLocalBtn = (Button) findViewById(R.id.change_local);
        devBtn = (Button) findViewById(R.id.change_dev);
        testBtn = (Button) findViewById(R.id.change_test);
        releaseBtn = (Button) findViewById(R.id.change_release);
        changeLocalBtn.setOnClickListener(this);
        releaseBtn.setOnClickListener(this);
        devBtn.setOnClickListener(this);
        testBtn.setOnClickListener(this);

        jsbridgeBtn = (Button) findViewById(R.id.jsbridge_btn);
        jsbridgeBtn.setOnClickListener(this);
        localIndexBtn = (Button) findViewById(R.id.local_index_btn);
        localIndexBtn.setOnClickListener(this);


        shareQqBtn = (Button) findView(R.id.share_qq);
        shareQqBtn.setOnClickListener(this);
        shareQzoneBtn = (Button) findView(R.id.share_qzone);
        shareQzoneBtn.setOnClickListener(this);

        shareWechatFriendBtn = (Button) findView(R.id.share_wechat_friend);
        shareWechatFriendBtn.setOnClickListener(this);
        shareWechatTimelineBtn = (Button) findView(R.id.share_wechat_timeline);
        shareWechatTimelineBtn.setOnClickListener(this);
        shareWeiboBtn = (Button) findView(R.id.share_weibo);
        shareWeiboBtn.setOnClickListener(this);

        shareCopyBtn = (Button) findView(R.id.share_copy);
        shareCopyBtn.setOnClickListener(this);

        payWxBtn = (Button) findView(R.id.pay_wx);
        payWxBtn.setOnClickListener(this);
        payAliBtn = (Button) findView(R.id.pay_ali);
        payAliBtn.setOnClickListener(this);

        findView(R.id.test1).setOnClickListener(this);
        findView(R.id.test2).setOnClickListener(this);
        findView(R.id.test3).setOnClickListener(this);
        findView(R.id.test4).setOnClickListener(this);
    }

    @Override protected void initList() {
        refreshEnvironmentText();
    }

    @Override protected void initListener() {

    }

    /**
     * A code outside 0 to 3 leaves the label unchanged, and the input is prefilled with
     * EnvConfig.getApiBaseUrl.
     */
    void refreshEnvironmentText() {
        switch (EnvConfig.getEnvironment()) {
            case 0:
                currentEnvText.setText(R.string.environment_dev);
                break;
            case 1:
                currentEnvText.setText(R.string.environment_local);
                break;
            case 2:
                currentEnvText.setText(R.string.environment_release);
                break;
            case 3:
                currentEnvText.setText(R.string.environment_test);
                break;
        }
        localInput.setText(EnvConfig.getApiBaseUrl());
    }

    /**
     * Builds fixed sample content with isTimeline copied in, registers this activity as the
     * listener, then posts the share runnable. The calling button must already have set
     * shareHandler.
     */
    private void share() {

        shareModel = new ShareModel();
        shareModel.text = "分享的内容";
        shareModel.title = "分享的标题分享的标题分享的标题分享的标题";
        shareModel.imageUrl =
                "http://ww2.sinaimg.cn/large/7a8aed7bjw1eye51p41xlj20go0m8mz0.jpg";
        shareModel.actionUrl = "http://gank.io/";
        shareModel.imageResId = R.mipmap.ic_launcher;
        shareModel.isTimeline = isTimeline;

        shareHandler.setListener(this);

        Threads.postToFile(new EnvironmentShareRunnable(this));
    }


    /**
     * runOnUiThread lets this be called from any thread, while the dismiss runnable runs on the
     * main thread.
     */
    protected void runOnMain() {
        runOnUiThread(new EnvironmentDismissRunnable(this));
    }

    @Override
    public void onShareSuccess(String shareId, int requestCode) {

    }

    @Override
    public void onShareFailed(String shareId, int requestCode) {

    }


    @Override
    public void onShareSuccessWithData(String shareId, int requestCode, String data) {

    }


    /**
     * The result is forwarded only to WeiboShare, when it has an SSO handler, or to QqShare,
     * always. Any other handler, or no handler, ignores it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (shareHandler != null) {
            if (shareHandler instanceof WeiboShare) {
                WeiboShare handler = (WeiboShare) shareHandler;

                if (handler.getSsoHandler() != null) {
                    handler.getSsoHandler().a(requestCode, resultCode, data);
                }

            } else if (shareHandler instanceof QqShare) {
                QqShare handler = (QqShare) shareHandler;
                handler.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
