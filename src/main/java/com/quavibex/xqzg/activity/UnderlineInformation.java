/*
 * Shows another member's read-only profile and lets the user edit the remark name shown for them.
 * The member id comes from the targetId extra, is cut at the first underscore in initList, and is
 * sent to UserEngine.getUserInfo. The reply arrives in UserInfoCallback, which fills the views
 * through showUserProfile. Tapping the remark row opens a text editor; its result comes back in
 * onActivityResult, is sent with setNicknameRemack, and on success is stored in DatabaseHelper and
 * shown. targetId, userProfile, rcUserInfo and newRemark carry state between these steps.
 */
package com.quavibex.xqzg.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.application.RongImManager;
import com.quavibex.xqzg.cache.DatabaseHelper;
import com.quavibex.xqzg.model.RCUserInfo;
import com.quavibex.xqzg.model.UserProfile;
import com.quavibex.xqzg.network.engine.UserEngine;
import com.quavibex.xqzg.network.impl.UserCallback;
import com.quavibex.xqzg.network.resp.BaseResp;
import com.quavibex.xqzg.network.resp.GetUserResp;
import com.quavibex.xqzg.utils.ImageLoader;
import com.quavibex.xqzg.utils.Navigator;
import com.quavibex.xqzg.utils.ToastUtil;
import com.quavibex.xqzg.widget.ImagePreviewDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UnderlineInformation extends BaseToolBarActivity implements
		View.OnClickListener {

	private LinearLayout signatureLayout;
	private ImageView avatarView;
	private TextView nickNameView;
	private TextView noteView;
	private TextView sexView;
	private TextView birthdayView;
	private TextView signatureView;
	private RelativeLayout noteLayout;
	private RelativeLayout sexLayout;
	private RelativeLayout birthdayLayout;

	private String targetId;
	private UserProfile userProfile;
	private UserEngine userEngine;
	private UserInfoCallback userInfoCallback;
	/**
	 * Remark being saved. It is set in onActivityResult and read by the remark callbacks to store
	 * and display it.
	 */
	private String newRemark;
	private RCUserInfo rcUserInfo;
	/**
	 * Remark passed in by the caller. When it is non-empty, it takes priority over any cached
	 * remark in showUserProfile.
	 */
	private String nickNameRemark;
	/**
	 * Created on the first avatar tap and reused afterwards, so it keeps the image list from that
	 * first tap.
	 */
	private ImagePreviewDialog avatarPreviewDialog;

	@Override
	protected void initData() {
		Intent intent = getIntent();
		targetId = intent.getStringExtra("targetId");
		nickNameRemark = intent.getStringExtra("nickNameRemark");
		userEngine = new UserEngine();
		userInfoCallback = new UserInfoCallback();
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_information_underline);
	}

	@Override
	protected void initView() {
		avatarView = (ImageView) findView(R.id.civ);
		nickNameView = (TextView) findView(R.id.nick_name);
		noteView = (TextView) findView(R.id.information_note_edit);
		sexView = (TextView) findView(R.id.information_sex);
		birthdayView = (TextView) findView(R.id.information_birthday_tv);
		signatureView = (TextView) findView(R.id.information_signature_edit);

		noteLayout = (RelativeLayout) findView(R.id.information_note);
		sexLayout = (RelativeLayout) findView(R.id.information_sex_rl);
		birthdayLayout = (RelativeLayout) findView(R.id.information_birthday_rl);

		signatureLayout = (LinearLayout) findView(R.id.information_signature_rl);
	}

	private void showUserProfile(UserProfile userProfile) {

		// A null profile only shows a toast and leaves the views and fields as they were.
		if (userProfile == null) {
			ToastUtil.showShort("获取用户信息失败");
		} else {
			this.userProfile = userProfile;

			// The cached chat user info is looked up by the member id as a string. It may be null,
			// and it is kept for prefilling the remark editor.
			rcUserInfo = DatabaseHelper.getInstance().loadUserInfo(
					userProfile.getMemberId() + "");
			if (!TextUtils.isEmpty(userProfile.getFace())) {
				ImageLoader.display(userProfile.getFace(), avatarView,
						UnderlineInformation.this);
			} else {
				avatarView.setImageResource(R.drawable.wn_portrait);
			}
			// Only sex code 1 shows 男; any other value shows 女.
			sexView.setText(userProfile.getSex() == 1 ? "男" : "女");
			birthdayView.setText(formatBirthday(new Date(userProfile
					.getBirthday())));
			nickNameView.setText(userProfile.getNickname());
			signatureView.setText(userProfile.getSignature());
			// Remark priority is the caller's nickNameRemark, then the cached remark, then the
			// cached nickname, then the profile nickname. Example: with no extra, an empty cached
			// remark and a cached nickname "Lee", the view shows "Lee"; with no cache entry, the
			// profile nickname is used.
			if (TextUtils.isEmpty(nickNameRemark)) {
				if (rcUserInfo != null) {
					String nickName = rcUserInfo.getNickNameRemark();
					if (TextUtils.isEmpty(nickName)) {
						nickName = rcUserInfo.getNickName();
					}
					noteView.setText(nickName);
				} else {
					noteView.setText(userProfile.getNickname());
				}
			} else {
				noteView.setText(nickNameRemark);
			}
		}
	}

	@Override
	protected void initListener() {
		noteLayout.setOnClickListener(this);
		// Only the remark row and the avatar react to taps; the sex, birthday and signature rows
		// are made non-clickable.
		sexLayout.setClickable(false);
		birthdayLayout.setClickable(false);
		signatureLayout.setClickable(false);
		avatarView.setOnClickListener(this);
	}

	@Override
	protected void initList() {
		// With no targetId extra, nothing is requested and the loading dialog never shows.
		// Otherwise the id is cut to the part before the first underscore and stored back, so
		// "1024_abc" becomes "1024" and later steps use the bare id.
		if (targetId != null) {
			if (!TextUtils.isEmpty(targetId)) {
				if (targetId.contains("_")) {
					String[] temp = targetId.split("_");
					targetId = temp[0];
				}
			}
			// After cutting, targetId must be a decimal integer, because Integer.parseInt throws
			// NumberFormatException for anything else.
			userEngine.getUserInfo(Integer.parseInt(targetId));
			getLoadingDialog().show();
		}
	}

	@Override
	protected void onResume() {
		// The callback is added before super.onResume and removed after super.onPause, so each
		// resume and pause pair registers and unregisters it once.
		userEngine.register(userInfoCallback);
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		userEngine.unregister(userInfoCallback);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public String getDefaultTitle() {
		return "详细资料";
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.civ:
			List<String> list = new ArrayList<String>();
			// userProfile is null until the profile loads, so nothing is previewed before that.
			if (userProfile == null) {
				break;
			}
			// The preview list holds just the avatar URL, opened at index 0.
			list.add(userProfile.getFace());
			 if(avatarPreviewDialog == null){
			 avatarPreviewDialog = new ImagePreviewDialog(this, list, 0);
			 }
			 avatarPreviewDialog.show();
			break;
		case R.id.information_note:
			// Editing is refused when the target is the current account's parent member. The id is
			// cut at an underscore again before comparing.
			int parentMemberId = AccountManager.getInstance()
					.getParentMemberId();
			int memberId = Integer.parseInt(targetId.contains("_") ? targetId.split("_")[0] : targetId);
			if (memberId == parentMemberId) {
				ToastUtil.showShort("暂时不支持修改导师的备注哦！");
			} else {
				// Prefill priority is the cached remark, then the cached nickname, then the
				// profile nickname, and an empty string when neither source is loaded.
				String nickNameRemark = "";
				if (rcUserInfo != null) {
					nickNameRemark = rcUserInfo.getNickNameRemark();
					if (TextUtils.isEmpty(nickNameRemark)) {
						nickNameRemark = rcUserInfo.getNickName();
					}
				} else if (userProfile != null) {
					nickNameRemark = userProfile.getNickname();
				}
				// The edited text comes back through onActivityResult, which acts only on request
				// code 4 with RESULT_OK.
				Navigator.openEditText(UnderlineInformation.this, "修改备注名",
						nickNameRemark, 10,
						4);
			}
			break;
		default:
			break;
		}
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a non-null result with request code 4 and RESULT_OK is handled, and the edited text
		// arrives in the INTENT_FLAG_OBJ extra.
		if (data != null) {
			if (requestCode == 4) {
				if (resultCode == RESULT_OK) {
					newRemark = data
							.getStringExtra("INTENT_FLAG_OBJ");
					// An empty remark falls back to the profile nickname, so clearing the field
					// sets the remark back to that nickname.
					if (TextUtils.isEmpty(newRemark)) {
						newRemark = userProfile.getNickname();
					}
					getLoadingDialog().show();
					// newRemark stays in the field so that the success or fail callback can store
					// it and show it.
					userEngine.setNicknameRemack(
							Integer.parseInt(targetId), newRemark);
				}
			}
		}
	}

	/**
	 * Formats a date as a four-digit year, two-digit month and two-digit day, each followed by its
	 * CJK unit character, using the default time zone. A null date returns the fixed default
	 * string.
	 */
	public static String formatBirthday(Date birthday) {
		String birthdayStr = "1980年01月01日";
		if (birthday != null) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
			birthdayStr = sdf.format(birthday);
		}
		return birthdayStr;
	}

	/**
	 * Every handler dismisses the loading dialog before doing anything else.
	 */
	protected class UserInfoCallback extends UserCallback.Stub {

		@Override
		public void settingMemberFail(int code, String message) {
			getLoadingDialog().dismiss();
			ToastUtil.showShort(message);
		}


		@Override
		public void settingMemberSuccess(BaseResp resp) {
			getLoadingDialog().dismiss();
		}

		@Override
		public void onGetUserInfoSuccess(GetUserResp resp) {
			getLoadingDialog().dismiss();
			// A reply with null data reaches showUserProfile, which then shows the failure toast.
			showUserProfile(resp.getData());
		}

		@Override
		public void onGetUserInfoFail(int code, String message) {
			// On failure the views keep their layout defaults, and userProfile stays null, so
			// avatar taps do nothing.
			getLoadingDialog().dismiss();
		}

		@Override
		public void onSetNicknameRemackSuccess(BaseResp resp) {
			getLoadingDialog().dismiss();
			super.onSetNicknameRemackSuccess(resp);
			// The remark is stored under targetId, which is the bare member id once initList has
			// run. The method then marks MyTeamActivity for reload and refetches chat user infos,
			// so other screens pick up the new name.
			DatabaseHelper.getInstance().setUserRemark(targetId,
					newRemark);
			noteView.setText(newRemark);
			ToastUtil.showShort("修改备注名成功!");
			MyTeamActivity.needsReload = true;
			RongImManager.getInstance().fetchChatUserInfos();
		}

		@Override
		public void onSetNicknameRemackFail(int code, String message) {
			getLoadingDialog().dismiss();
			super.onSetNicknameRemackFail(code, message);
			// Code 1019 is treated as success: the remark is stored locally under the target
			// member id and shown.
			if (code == 1019) {
				DatabaseHelper.getInstance().setUserRemark(
						targetId, newRemark);
				noteView.setText(newRemark);
				ToastUtil.showShort("修改备注名成功!");
			} else {
				// Other codes show the server's message and leave the old remark on screen.
				ToastUtil.showShort(message);
			}
		}
	}
}
