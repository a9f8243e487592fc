/*
 * Shows the signed-in member's invitation code and QR image, and sends the invitation link through
 * Weixin, Weixin Moments, Weibo, QQ, QQ Zone or a copied short link. initList derives the invite
 * URL and the QR file path once per instance, then either displays a cached file or posts
 * QrCodeSaveRunnable to create it. Both values survive recreation through the saved-state bundle.
 * Each share button builds a fresh ShareModel, records the channel with SystemEngine, stores the
 * platform in shareChannel and hands the model to ShareRunnable, and onActivityResult later passes
 * the platform's result back to that same shareChannel.
 */
package com.quavibex.xqzg.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.application.Threads;
import com.quavibex.xqzg.model.UserProfile;
import com.quavibex.xqzg.network.engine.SystemEngine;
import com.quavibex.xqzg.network.engine.UserEngine;
import com.quavibex.xqzg.network.impl.UserCallback;
import com.quavibex.xqzg.network.resp.GetInvitResp;
import com.quavibex.xqzg.config.InviteText;
import com.quavibex.xqzg.share.QqShare;
import com.quavibex.xqzg.share.ShareListener;
import com.quavibex.xqzg.share.SharePlatform;
import com.quavibex.xqzg.share.SharePlatformFactory;
import com.quavibex.xqzg.share.ShareModel;
import com.quavibex.xqzg.share.WeiboShare;
import com.quavibex.xqzg.share.WeixinShare;
import com.quavibex.xqzg.utils.EnvConfig;
import com.quavibex.xqzg.utils.ImageLoader;
import com.quavibex.xqzg.utils.Navigator;
import com.quavibex.xqzg.utils.PrefsUtils;
import com.quavibex.xqzg.utils.ShareHelper;
import com.quavibex.xqzg.utils.StorageUtil;
import com.quavibex.xqzg.utils.ToastUtil;

import java.io.File;

public class InviteURLActivity extends BaseToolBarActivity implements View.OnLongClickListener,ShareListener {
    /**
     * 二维码保存地址
     */
    String savePath;
    /**
     * Invite link read by every share action and by the copy action; initList fills it only when
     * it is empty, so a value restored from the bundle is kept.
     */
    String inviteUrl;
    private TextView inviteCodeText;
    private TextView helpText;
    ImageView qrCodeImage;
    private ImageView wechatButton;
    private ImageView wechatMomentsButton;
    private ImageView weiboButton;
    private ImageView qqButton;
    private ImageView qqZoneButton;
    private ImageView copyButton;
    private TextView promptText;
    /**
     * Last platform picked by a share button; onActivityResult routes results to it, so it must
     * still be set when the platform's screen returns.
     */
    SharePlatform shareChannel;

    private UserEngine userEngine;
    private InviteCallback inviteCallback;
    /**
     * Written only by InviteCallback from the invitation response.
     */
    private int mostDirectCount;

    @Override
    public String getDefaultTitle() {
        return "邀请分享";
    }

    @Override
    protected void initData() {
        userEngine = new UserEngine();
        inviteCallback = new InviteCallback();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_invite1);
    }

    @Override
    protected void initView() {
        qrCodeImage = (ImageView) findView(R.id.invite_qrcode);
        inviteCodeText = (TextView)findView(R.id.tv_invite_code);
        helpText = (TextView)findView(R.id.tv_invite_help);
        wechatButton = (ImageView) findView(R.id.share_wechate);
        wechatMomentsButton = (ImageView) findView(R.id.share_wechatef);
        weiboButton = (ImageView) findView(R.id.share_weibo);
        qqButton = (ImageView) findView(R.id.share_qq);
        qqZoneButton = (ImageView) findView(R.id.share_qqzone);
        copyButton = (ImageView) findView(R.id.share_copy);
        promptText = (TextView) findView(R.id.invite_prompt);
    }

    @Override
    protected void initListener() {
        helpText.setOnClickListener(this);
        qrCodeImage.setOnLongClickListener(this);
        wechatButton.setOnClickListener(this);
        wechatMomentsButton.setOnClickListener(this);
        weiboButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        qqZoneButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);
    }

    /**
     * Keys written here are read back by onRestoreData and onRestoreInstanceState, so the three
     * key strings must stay identical in all three methods.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("inviteUrl",inviteUrl);
        outState.putString("savePathName",savePath);
        outState.putString("num",inviteNum);
    }



    /**
     * A key missing from the bundle yields null, which initList then treats as not yet computed
     * and rebuilds.
     */
    @Override
    protected void onRestoreData(Bundle savedInstanceState) {
        super.onRestoreData(savedInstanceState);
        inviteUrl = savedInstanceState.getString("inviteUrl");
        savePath = savedInstanceState.getString("savePathName");
        inviteNum = savedInstanceState.getString("num");
    }

    /**
     * Reads the same keys as onRestoreData, so both restore paths leave the fields with identical
     * values.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        inviteUrl = savedInstanceState.getString("inviteUrl");
        savePath = savedInstanceState.getString("savePathName");
        inviteNum = savedInstanceState.getString("num");
    }

    @Override
    protected void initList() {
        // Returns early without a profile or invitation code, leaving inviteUrl, savePath and the
        // QR image unset.
        if(AccountManager.getInstance().getProfile() == null || AccountManager.getInstance().getProfile().getInvitationCode() == null ){
            return;
        }

        if(inviteCodeText!=null){
            inviteCodeText.setText(AccountManager.getInstance().getProfile().getInvitationCode());
        }

        // Built from the invitation code, the stored member role (default 掌柜) and the value of
        // getFxPid; skipped when a restored URL is present.
        if(inviteUrl==null || inviteUrl.isEmpty()) {

            inviteUrl = EnvConfig.getInviteUrl(AccountManager.getInstance().getProfile().getInvitationCode(),
                    PrefsUtils.getSettingString("key-member-role-new", "掌柜"),
                    AccountManager.getInstance().getFxPid());
        }

        if(savePath == null || savePath.isEmpty()) {
            // Example: member id 1234 gives the image dir, then /qr_1234, then the env suffix and
            // .jpg, so each member and environment gets its own cached file.
            savePath = StorageUtil.getImageDir() + File.separator + "qr_" + AccountManager.getInstance().getMemberId()+ EnvConfig.getEnvSuffix() + ".jpg";
        }

        if (StorageUtil.fileExists(savePath)) {
            ImageLoader.displayImage("file://" + savePath,qrCodeImage,this);
        } else {
            Threads.postToFile(new QrCodeSaveRunnable(this));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration here and unregistration in onPause must stay paired, so inviteCallback is
        // attached only while the activity is resumed.
        userEngine.register(inviteCallback);
    }

    @Override
    protected void onPause() {
        super.onPause();
        userEngine.unregister(inviteCallback);
    }

    @Override
    public boolean onLongClick(View v) {
        // Uses the failure string in place of the path when savePath is null, as after an early
        // return from initList; returning false leaves the long press unconsumed.
        ToastUtil.showShort(String.format(getString(R.string.invite_saved),savePath!=null?savePath:getString(R.string.invite_save_fail)));
        return false;
    }

    @Override
    public void onClick(View v) {
        // Each share case calls buildShareModel anew, so an isTimeline value set for one channel
        // never carries over to the next.
        switch (v.getId()) {
            case R.id.tv_invite_help:
                Navigator.openWebPage(InviteURLActivity.this,EnvConfig.getIndexPageUrl());
                break;
            case R.id.share_wechate:
                shareToWechat(buildShareModel(), InviteURLActivity.this);
                break;
            case R.id.share_wechatef:
                shareToWechatMoments(buildShareModel(), InviteURLActivity.this);
                break;
            case R.id.share_weibo:
                shareToWeibo(buildShareModel(), InviteURLActivity.this);
                break;
            case R.id.share_qq:
                shareToQq(buildShareModel(), InviteURLActivity.this);
                break;
            case R.id.share_qqzone:
                shareToQzone(buildShareModel(), InviteURLActivity.this);
                break;
            case R.id.share_copy:
                copyInviteUrl(InviteURLActivity.this);
                break;
            default:
                break;
        }
    }

    /**
     * Fills the title, invitation text from the nickname when a profile exists, the current
     * inviteUrl and the launcher icon; without a profile the text stays unset.
     */
    private ShareModel buildShareModel() {
        ShareModel shareModel = new ShareModel();
        shareModel.title = "帮乡亲卖货，就上乡亲直供";
        if (AccountManager.getInstance().getProfile() != null) {
            shareModel.text = InviteText.appendInviteText(AccountManager.getInstance().getProfile().getNickname());
        }
        UserProfile profile = AccountManager.getInstance().getProfile();
        if(profile!= null){
            shareModel.text = InviteText.appendInviteText(profile.getNickname());
        }
        shareModel.actionUrl = inviteUrl;
        // 设置分享图片资源ID
        shareModel.imageResId = R.mipmap.ic_launcher;
        return shareModel;
    }

    private void shareToQq(final ShareModel shareModel, final Context context) {
        new SystemEngine().behaviorShare("二维码-QQ");
        shareChannel = SharePlatformFactory.createPlatform("QQ", context);
        if (null != shareChannel) {
            shareChannel.setListener(this);
        }
        shareModel.isTimeline = false;
        doShare(shareModel);
    }

    private void shareToQzone(final ShareModel shareModel, final Context context) {
        new SystemEngine().behaviorShare("二维码-QQ空间");
        shareChannel = SharePlatformFactory.createPlatform("QQ", context);
        if (null != shareChannel) {
            shareChannel.setListener(this);
        }
        // Same "QQ" platform as shareToQq; only isTimeline = true separates the Zone share from
        // the chat share.
        shareModel.isTimeline = true;
        doShare(shareModel);
    }

    private void shareToWechat(final ShareModel shareModel, final Context context) {
        // The install check comes before the behavior record, so no share is logged when the toast
        // is shown instead.
        if(!new WeixinShare(InviteURLActivity.this).isWeixinInstalled()){
            ToastUtil.showShort("请先下载微信");
            return;
        }
        new SystemEngine().behaviorShare("二维码-微信");
        shareChannel = SharePlatformFactory.createPlatform("weixin", context);
        if (null != shareChannel) {
            shareChannel.setListener(this);
        }
        shareModel.isTimeline = false;
        doShare(shareModel);
    }

    private void shareToWechatMoments(final ShareModel shareModel, final Context context) {
        if(!new WeixinShare(InviteURLActivity.this).isWeixinInstalled()){
            ToastUtil.showShort("请先下载微信");
            return;
        }
        new SystemEngine().behaviorShare("二维码-朋友圈");
        shareChannel = SharePlatformFactory.createPlatform("weixin", context);
        if (null != shareChannel) {
            shareChannel.setListener(this);
        }
        // true targets Moments, unlike false in shareToWechat on the same weixin platform.
        shareModel.isTimeline = true;
        doShare(shareModel);
    }

    /**
     * isTimeline is not set here, so the value a new ShareModel starts with is used.
     */
    private void shareToWeibo(final ShareModel shareModel, final Context context) {
        new SystemEngine().behaviorShare("二维码-微博");
        shareChannel = SharePlatformFactory.createPlatform("weibo", context);
        if (null != shareChannel) {
            shareChannel.setListener(this);
        }
        doShare(shareModel);
    }

    private void doShare(final ShareModel shareModel) {
        // Runs ShareRunnable through Threads.execute with this activity and the model; the
        // platform reports back through the listener set on shareChannel.
        Threads.execute(new ShareRunnable(this, shareModel));
    }

    /**
     * 复制链接分享
     */
    public void copyInviteUrl(final Context context) {
        // The loading dialog shown here stays up until a ShareListener callback dismisses it; the
        // shortened link goes to copyHandler.
        new SystemEngine().behaviorShare("二维码-复制");
        ShareHelper helper = new ShareHelper();
        helper.setCallback(this);
        getLoadingDialog().show();
        ShareHelper.shortenUrl(inviteUrl, copyHandler);
    }

    /**
     * Created during construction with a reference to this activity, so it exists before any click
     * can reach copyInviteUrl.
     */
    private Handler copyHandler = new InviteUrlClipboardHandler(this);

    /**
     * All three listener callbacks only close the loading dialog, whatever the platform, share
     * type or result data.
     */
    @Override
	public void onShareSuccess(String sharePlatform, int shareType) {
        getLoadingDialog().dismiss();
	}

	@Override
	public void onShareFailed(final String sharePlatform, final int type) {
        getLoadingDialog().dismiss();
	}

	@Override
	public void onShareSuccessWithData(String sharePlatform, int shareType, final String resultData) {
        getLoadingDialog().dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Does nothing when no share has started; a Weibo result goes to its SSO handler only when
        // one exists, and a QQ result goes to QqShare.onActivityResult.
        if (null != shareChannel) {
            if (shareChannel instanceof WeiboShare) {
                WeiboShare wb = (WeiboShare) shareChannel;
                if (null != wb.getSsoHandler()) {
                    wb.getSsoHandler().a(requestCode, resultCode, data);
                }
            } else if (shareChannel instanceof QqShare) {
                QqShare qq = (QqShare) shareChannel;
                qq.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Written only by the restore methods and saved again in onSaveInstanceState.
     */
    private String inviteNum;
    /**
     * Registered in onResume and unregistered in onPause; it overrides only the invitation success
     * and failure results.
     */
    class InviteCallback extends UserCallback.Stub{
        @Override
        public void onGetInvitSuccess(GetInvitResp response) {
            super.onGetInvitSuccess(response);
            // Expects getData() to be non-null on success.
            mostDirectCount = response.getData().getMostDirectlyCount();
        }
        @Override
        public void onGetInvitFail(int status, String msg) {
            super.onGetInvitFail(status, msg);
        }
    }
}
