/*
 * Shows the member's invite code and QR image and shares an invite link to QQ, Qzone, WeChat,
 * WeChat Moments or Weibo. The overridden BaseToolBarActivity hooks create the user engine, bind
 * views and listeners, and build the invite URL and QR file path from the account profile. Each
 * resume registers InvitCallback and requests the invite data. Its success sets inviteQuota, and
 * every share button refuses to share while that quota is zero or less. A share builds a fresh
 * ShareModel, creates a platform helper through ShareFactory, keeps it in shareHelper and posts an
 * InviteShareTask to the main thread; onActivityResult later hands results to the QQ or Weibo
 * helper.
 */
package com.quavibex.xqzg.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.application.Threads;
import com.quavibex.xqzg.format.PriceFormatter;
import com.quavibex.xqzg.model.UserProfile;
import com.quavibex.xqzg.network.engine.UserEngine;
import com.quavibex.xqzg.network.impl.UserCallback;
import com.quavibex.xqzg.network.resp.GetInvitResp;
import com.quavibex.xqzg.share.QqShareHelper;
import com.quavibex.xqzg.share.ShareFactory;
import com.quavibex.xqzg.share.ShareHelper;
import com.quavibex.xqzg.share.ShareListener;
import com.quavibex.xqzg.share.ShareModel;
import com.quavibex.xqzg.share.WeiboShareHelper;
import com.quavibex.xqzg.utils.ClipboardUtils;
import com.quavibex.xqzg.utils.EnvConfig;
import com.quavibex.xqzg.utils.StorageUtil;
import com.quavibex.xqzg.utils.ImageLoader;
import com.quavibex.xqzg.utils.PrefsUtils;
import com.quavibex.xqzg.utils.ToastUtil;

import java.io.File;

public class InviteActivity extends BaseToolBarActivity implements View.OnLongClickListener,ShareListener{

    ImageView qrCodeView;
    //QR图片保存路径
    String savePath;
    private UserEngine userEngine;
    private InvitCallback invitCallback;
    private TextView inviteCodeView;
    String inviteUrl;
    private TextView inviteHelpView;
    private ImageView wechatButton;
    private ImageView wechatMomentsButton;
    private ImageView weiboButton;
    private ImageView qqButton;
    private ImageView qqZoneButton;
    private TextView promptView;
    
    /**
     * Starts at 0, so sharing is refused until the invite request succeeds and stores the count
     * from getMostDirectlyCount.
     */
    private int inviteQuota = 0;

    @Override
    public String getDefaultTitle() {
        return "邀请分享";
    }

    @Override
    protected void initData() {
        userEngine =new UserEngine();
        invitCallback=new InvitCallback();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_invite);
    }

    @Override
    protected void initView() {
        qrCodeView = (ImageView) findView(R.id.invite_qrcode);
        inviteCodeView = (TextView) findView(R.id.tv_invite_code);
        inviteHelpView =(TextView)findView(R.id.tv_invite_help);
        wechatButton=(ImageView)findView(R.id.share_wechate);
        wechatMomentsButton=(ImageView)findView(R.id.share_wechatef);
        weiboButton=(ImageView)findView(R.id.share_weibo);
        qqButton=(ImageView)findView(R.id.share_qq);
        qqZoneButton=(ImageView)findView(R.id.share_qqzone);
        promptView=(TextView)findView(R.id.invite_prompt);
    }

    @Override
    protected void initListener() {
    	inviteHelpView.setOnClickListener(this);
        qrCodeView.setOnLongClickListener(this);
        wechatButton.setOnClickListener(this);
        wechatMomentsButton.setOnClickListener(this);
        weiboButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        qqZoneButton.setOnClickListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        outState.putString("inviteUrl", inviteUrl);
        outState.putString("savePathName", savePath);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("inviteUrl", inviteUrl);
        outState.putString("savePathName", savePath);
    }

    @Override
    protected void onRestoreData(Bundle savedInstanceState) {
        super.onRestoreData(savedInstanceState);
        // Both restore paths read back the keys written by the save methods, so the URL and QR
        // path survive recreation without waiting for initList.
        inviteUrl = savedInstanceState.getString("inviteUrl");
        savePath = savedInstanceState.getString("savePathName");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        inviteUrl = savedInstanceState.getString("inviteUrl");
        savePath = savedInstanceState.getString("savePathName");
    }

    @Override
    protected void initList() {
    	// Without a profile or invite code nothing below runs, leaving the code view, QR image and
    	// prompt untouched and inviteUrl and savePath unset.
    	if(AccountManager.getInstance().getProfile()==null||AccountManager.getInstance().getProfile().getInviteCode()==null) return;
        if (inviteCodeView!=null){
            inviteCodeView.setText(AccountManager.getInstance().getProfile().getInviteCode());
        }
        // The role setting falls back to "掌柜" when no value is stored, and the member's FxPid is
        // passed alongside the invite code.
        inviteUrl = EnvConfig.getInviteUrl(AccountManager.getInstance().getProfile().getInviteCode(), PrefsUtils.getSettingString("key-member-role-new", "掌柜"), AccountManager.getInstance().getFxPid());
        // Named per member and environment: member 42 gives storage dir + "/qr_42" + env suffix +
        // ".jpg", so accounts and environments never share one image file.
        savePath = StorageUtil.getStorageDir() + File.separator + "qr_" + AccountManager.getInstance().getMemberId() + EnvConfig.getEnvSuffix() + ".jpg";
        // An image already on storage is shown directly; otherwise QrGenerateTask is run through
        // Threads.
        if (StorageUtil.fileExists(savePath)) {
            ImageLoader.display("file://" + savePath, qrCodeView, this);
        } else {
            Threads.execute(new QrGenerateTask(InviteActivity.this));
        }
        updatePrompt();
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	userEngine.register(invitCallback);
    	// The request is repeated on every resume, so the quota is refreshed each time the screen
    	// comes back to the front.
    	userEngine.getInvit(AccountManager.getInstance().getMemberId());
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
    	userEngine.unregister(invitCallback);
    }

    @Override
    public boolean onLongClick(View v) {
        // Reports where the QR image is kept; returning false leaves the long click unconsumed.
        ToastUtil.showShort(String.format(getString(R.string.invite_saved), savePath != null ? savePath : getString(R.string.invite_save_fail)));
        return false;
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_invite_help:
			// Copies the help text from EnvConfig to the clipboard rather than opening another
			// screen.
			ClipboardUtils.copy(getActivity(),EnvConfig.getInviteHelpText());
			break;
		case R.id.share_qq:
			// The same quota check guards each of the five share buttons.
			if(inviteQuota>0)
				shareQq(buildShareModel(),getActivity());
			else
				ToastUtil.showShort("您的名额已用完，不能再邀请了哦");
			break;
		case R.id.share_weibo:
			if(inviteQuota>0)
				shareWeibo(buildShareModel(),getActivity());
			else
				ToastUtil.showShort("您的名额已用完，不能再邀请了哦");
			break;
		case R.id.share_wechate:
			if(inviteQuota>0)
				shareWechat(buildShareModel(),getActivity());
			else
				ToastUtil.showShort("您的名额已用完，不能再邀请了哦");
			break;
		case R.id.share_wechatef:
			if(inviteQuota>0)
				shareWechatMoments(buildShareModel(),getActivity());
			else
				ToastUtil.showShort("您的名额已用完，不能再邀请了哦");
			break;
		case R.id.share_qqzone:
			if(inviteQuota>0)
				shareQzone(buildShareModel(),getActivity());
			else
				ToastUtil.showShort("您的名额已用完，不能再邀请了哦");
			break;
		default:
			break;
		}
	}
	
	ShareHelper shareHelper;

    /**
     * 分享模型
     */
    private ShareModel buildShareModel(){
    	// Built anew for each share, so the isTimeline set by one share never carries over to the
    	// next. The text stays unset when there is no profile, and actionUrl is null if initList
    	// returned early.
    	ShareModel shareModel = new ShareModel();

        shareModel.title = "乡亲直供，朴素地美好";
        if(AccountManager.getInstance().getProfile()!=null)
        	shareModel.text = PriceFormatter.format(AccountManager.getInstance().getProfile().getInviteText());
        UserProfile userProfile = AccountManager.getInstance().getProfile();
        if(userProfile!=null)
        shareModel.text = PriceFormatter.format(userProfile.getInviteText());
        shareModel.actionUrl = inviteUrl;
        shareModel.imageResId = R.mipmap.ic_launcher;
        
        return shareModel;
    }

    private void shareQq(ShareModel shareModel,Context context) {
        // QQ and Qzone both use the "QQ" helper; only isTimeline, false here and true for Qzone,
        // tells them apart. The helper is kept in the field so onActivityResult can forward
        // results to it.
        shareHelper = ShareFactory.create("QQ",context);

        // If the factory returns null, no listener is set, but the share is still dispatched.
        if (shareHelper != null) {
            shareHelper.setShareListener(this);
        }
        shareModel.isTimeline = false;
        dispatchShare(shareModel);
    }

    private void shareQzone(ShareModel shareModel,Context context) {
        shareHelper =  ShareFactory.create("QQ",context);

        if (shareHelper != null) {
            shareHelper.setShareListener(this);
        }
        shareModel.isTimeline = true;
        dispatchShare(shareModel);
    }

    private void shareWechat(ShareModel shareModel,Context context) {
        // WeChat and Moments share the "weixin" helper the same way and again differ only in
        // isTimeline.
        shareHelper =  ShareFactory.create("weixin",context);

        if (shareHelper != null) {
            shareHelper.setShareListener(this);
        }
        shareModel.isTimeline = false;
        dispatchShare(shareModel);
    }

    private void shareWechatMoments(ShareModel shareModel,Context context) {
        shareHelper =  ShareFactory.create("weixin",context);

        if (shareHelper != null) {
            shareHelper.setShareListener(this);
        }
        shareModel.isTimeline = true;
        dispatchShare(shareModel);
    }

    private void shareWeibo(ShareModel shareModel,Context context) {
        // Weibo leaves isTimeline at the ShareModel default.
        shareHelper = ShareFactory.create("weibo",context);

        if (shareHelper != null) {
            shareHelper.setShareListener(this);
        }
        dispatchShare(shareModel);
    }
    
    private void dispatchShare(ShareModel shareModel) {
        // The share runs as a task posted to the main handler rather than inline in the click.
        Threads.getMainHandler().post(new InviteShareTask(this, shareModel));
    }

	/**
	 * Share outcomes are ignored, so nothing on screen changes after a share.
	 */
	@Override
	public void onShareSuccess(String platform, int perform) {}

	@Override
	public void onShareSuccessWithData(String platform, int type,
			String errcode) {}

	@Override
	public void onShareFailed(String platform, int perform) {}
	
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only QQ and Weibo helpers receive the result. The QQ helper is skipped while it has no
        // result handler, and any other helper gets nothing.
        if (shareHelper != null) {
            if (shareHelper instanceof QqShareHelper) {
                QqShareHelper qqHelper = (QqShareHelper) shareHelper;
                if (null != qqHelper.getResultHandler()) {
                	qqHelper.getResultHandler().onActivityResult(requestCode, resultCode, data);
                }
            }else if (shareHelper instanceof WeiboShareHelper) {
                WeiboShareHelper weiboHelper = (WeiboShareHelper) shareHelper;
                weiboHelper.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
    
    class InvitCallback extends UserCallback.Stub{
    	@Override
    	public void onGetInvitSuccess(GetInvitResp invitResp) {
    		super.onGetInvitSuccess(invitResp);
    		// Expects getData() to be non-null; each success replaces the quota with the new
    		// count.
    		inviteQuota=invitResp.getData().getMostDirectlyCount();
    		
    	}
    	@Override
    	public void onGetInvitFail(int retCode, String error) {
    		super.onGetInvitFail(retCode, error);
    	}
    }
    
	/**
	 * 邀请分享文本根据会员等级修改
	 */
	private void updatePrompt() {
		String prompt = getResources().getString(R.string.Invite_share_Prompt);
		String num = "";
		// Maps the member role to the number placed in the prompt string, e.g. "大掌柜" gives "20";
		// an unknown role leaves num as an empty string.
		switch (AccountManager.getInstance().getMemberRole()) {
		case "事业合伙人":
			num = "30";
			break;
		case "大掌柜":
			num = "20";
			break;
		case "掌柜":
			num = "10";
			break;
		case "普通用户":
			num = "0";
			break;
		default:
			break;
		}
		promptView.setText(String.format(prompt, num));
	}
}
