/*
 * Links a phone number to an account that arrived from a third-party authorization, whose profile
 * comes in as the userInfo extra. The user asks for a verification code by text message or by
 * voice, then submits phone and code. UserEngine does the network work and reports back through
 * BindPhoneCallback, which is attached only between onResume and onPause. On a successful bind the
 * callback stores the profile, asks for the default address, connects the IM client and starts
 * version init. Only when the default address arrives does it leave this screen for the main one.
 */
package com.quavibex.xqzg.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.application.DefaultAddressManager;
import com.quavibex.xqzg.application.InitManager;
import com.quavibex.xqzg.application.RongImManager;
import com.quavibex.xqzg.application.SelectionState;
import com.quavibex.xqzg.application.WNApplication;
import com.quavibex.xqzg.model.UserInfo;
import com.quavibex.xqzg.network.engine.UserEngine;
import com.quavibex.xqzg.network.impl.UserCallback;
import com.quavibex.xqzg.network.resp.AddressResp;
import com.quavibex.xqzg.network.resp.BaseResp;
import com.quavibex.xqzg.network.resp.GetUserResp;
import com.quavibex.xqzg.utils.DialogHelper;
import com.quavibex.xqzg.utils.ImageLoader;
import com.quavibex.xqzg.utils.Navigator;
import com.quavibex.xqzg.utils.ToastUtil;
import com.quavibex.xqzg.widget.TimeButton;

/**
 * 绑定手机
 */

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Countdown button for requesting a code; its state is saved in onDestroy and restored in
     * initList.
     */
    private TimeButton codeButton;
    /**
     * Tapping this text opens the tip dialog for getting a voice code instead of a text message.
     */
    private TextView timeTextView;
    private EditText phoneEdit;
    private EditText codeEdit;
    private ImageView avatarView;
    private Button confirmButton;
    private TextView notRegText;
    private TextView nickNameView;
    private ImageView backView;

    private BindPhoneCallback callback;
    private TimeResetReceiver timeResetReceiver;
    private UserEngine userEngine;

    /**
     * Set just before each request and read in onGetSmsCodeSuccess to pick the toast and the
     * selection index.
     */
    private int smsType = 0;//当前请求验证码是语音还是短信 0:发短信验证码 1:语音验证码
    /**
     * Milliseconds of the last successful code request, 0 when none. The success callback and the
     * set_button_enable broadcast set it; a failed request and the reset_time_botton broadcast
     * clear it.
     */
    long lastSendTime = 0;

    private UserInfo userInfo;//微信授权请求返回的用户信息
    /**
     * Read from the code-type extra, 0 when the extra is absent.
     */
    private int codeType;//验证码类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: initList reads userInfo from initData, initView needs the layout from
        // initLayout, and initListener needs the views found in initView.
        super.onCreate(savedInstanceState);
        initData();
        initLayout();
        initView();
        initList();
        initListener();
    }

    @Override
    protected void initData() {
        // May be null when the extra is missing; initList then skips the header and bindPhone
        // refuses to submit.
        userInfo = (UserInfo) getIntent().getSerializableExtra("userInfo");
        codeType = getIntent().getIntExtra("code-type",0);
        userEngine = new UserEngine();
        callback = new BindPhoneCallback();
        timeResetReceiver = new TimeResetReceiver();
        IntentFilter intentFilter = new IntentFilter("reset_time_botton");
        intentFilter.addAction("set_button_enable");
        // Registered here and unregistered in onDestroy, so the receiver lives for the whole
        // activity and not just while it is visible.
        registerReceiver(timeResetReceiver, intentFilter);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_bind_phone);
    }

    @Override
    protected void initView() {
        codeButton = (TimeButton) findView(R.id.reg_get_verification_code);
        timeTextView = (TextView) findView(R.id.time_textview);
        phoneEdit = (EditText) findView(R.id.reg_et_phone);
        codeEdit = (EditText) findView(R.id.reg_et_vercode);
        avatarView = (ImageView) findView(R.id.user_protrait);
        confirmButton = (Button) findView(R.id.reg_confirm);
        notRegText = (TextView) findView(R.id.not_reg);
        nickNameView = (TextView) findView(R.id.nick_name);
        backView = (ImageView) findView(R.id.back);
    }

    @Override
    protected void initList() {
        codeButton.restoreState(this);
        if (userInfo != null) {
            // The avatar loads only for a non-empty face URL, but the nickname is set either way.
            if (!TextUtils.isEmpty(userInfo.getFace())) {
                ImageLoader.loadAvatar(userInfo.getFace(), avatarView, this);
            }
            nickNameView.setText(userInfo.getNickname());
        }
    }

    @Override
    protected void initListener() {
        codeButton.setOnClickListener(this);
        timeTextView.setOnClickListener(this);
        notRegText.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        backView.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The callback is attached only while the screen is in the foreground, so replies that
        // arrive while it is paused are not handled by it.
        userEngine.register(callback);
    }

    @Override
    protected void onPause() {
        super.onPause();
        userEngine.unregister(callback);
    }

    @Override
    protected void onDestroy() {
        // Countdown state is saved before super.onDestroy tears the activity down.
        codeButton.saveState(this);
        super.onDestroy();
        if (timeResetReceiver != null) {
            unregisterReceiver(timeResetReceiver);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back://返回
                finish();
                break;
            case R.id.reg_get_verification_code://点击获取验证码
                // smsType is set before the request so the success callback shows the text-message
                // toast.
                smsType = 0;
                requestSmsCode();
                break;
            case R.id.time_textview://点击收不到验证码
                // Marks the next request as voice; the dialog's listener receives this activity.
                smsType = 1;
                DialogHelper.createTipDialog(getActivity(),
                        new ResendCodeListener(this)).show();
                break;
            case R.id.reg_confirm://确认
                bindPhone();
                break;
            case R.id.not_reg://不想注册了
                DialogHelper.createGuideDialog(this).show();
                break;
            default:
                break;
        }
    }

    /**
     * Checks the phone field before asking for a text code. Empty input, or anything other than
     * exactly 11 characters after trimming, gets a toast and sends nothing. For example, a trimmed
     * input of 10 digits is rejected.
     */
    private void requestSmsCode() {
        String phoneNum = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtil.showRes(R.string.login_please_input_phone);
        } else if (phoneNum.length() != 11) {
            ToastUtil.showShort("请输入正确的手机号码");
        } else {
            // The last argument is 1 here and 2 in requestVoiceCode, which is how the two delivery
            // kinds differ.
            userEngine.getSmeCode("oAuthBinding",phoneNum,1);
            getLoadingDialog().show();
        }
    }

    /**
     * Voice variant of requestSmsCode; it checks only for an empty field, not for the 11-character
     * length.
     */
    final void requestVoiceCode() {
        String phoneNum = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtil.showRes(R.string.login_please_input_phone);
        } else {
            userEngine.getSmeCode("oAuthBinding",phoneNum,2);
            getLoadingDialog().show();
        }

    }

    /**
     * Checks phone first, then code, and stops at the first empty one so only one toast shows; the
     * phone length is not checked here.
     */
    private boolean validateInput() {
        String phoneNum = phoneEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        boolean inputValidate = true;
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtil.showRes(R.string.login_please_input_phone);
            inputValidate = false;
        } else if (TextUtils.isEmpty(code)) {
            ToastUtil.showRes(R.string.reg_please_input_vercode);
            inputValidate = false;
        }
        return inputValidate;
    }


    //绑定手机
    private void bindPhone() {
        if (validateInput()) {
            String phoneNum = phoneEdit.getText().toString().trim();
            String code = codeEdit.getText().toString().trim();
            if (null != userInfo) {
                // The loading dialog stays up until onBindWeixinFail dismisses it, or on success
                // until getDefaultAddressSuccess does.
                userEngine.bindWeixinWithPhone(phoneNum, code,userInfo);
                getLoadingDialog().show();
            } else {
                ToastUtil.showShort("缺少用户信息");
            }

        }
    }

    //倒计时重置receiver
    class TimeResetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // An intent carries a single action, so at most one of the two checks below matches.
            String action = intent.getAction();

            if ("reset_time_botton".equals(action)) {
                lastSendTime = 0;
            }
            if ("set_button_enable".equals(action)) {
                lastSendTime = System.currentTimeMillis();
            }
        }
    }

    //短信接口回调
    protected class BindPhoneCallback extends UserCallback.Stub {
        @Override
        public void onResetPwdSuccess(BaseResp resp) {
            getLoadingDialog().dismiss();
            finish();
        }

        @Override
        public void onResetPwdFail(int code, String msg) {
            ToastUtil.showShort(msg);
            getLoadingDialog().dismiss();
        }

        @Override
        public void onGetSmsCodeFail(int code, String msg) {
            getLoadingDialog().dismiss();
            ToastUtil.showShort(msg);
            // Clearing the timestamp after a failed send leaves no pending request recorded.
            lastSendTime = 0;
        }

        @Override
        public void onGetSmsCodeSuccess(BaseResp base) {
            getLoadingDialog().dismiss();
            // The countdown starts only once the server confirms the send, not on tap.
            codeButton.startCountdown();
            lastSendTime = System.currentTimeMillis();
            if (smsType == 0) {
                // The selected index mirrors smsType: 0 for text, 1 for voice.
                SelectionState.getInstance().setSelectedIndex(0);//选中短信验证按钮
                ToastUtil.showRes(R.string.reg_send_vericode_success);
            } else {//语音验证
                ToastUtil.showRes(R.string.reg_send_voicecode_success);
                SelectionState.getInstance().setSelectedIndex(1);//选中语音验证按钮
            }
        }

        @Override
        public void onRegisterFail(int code, String msg) {
            getLoadingDialog().dismiss();
            ToastUtil.showShort(msg);
        }

        @Override
        public void onRegisterSuccess(GetUserResp user) {
            getLoadingDialog().dismiss();
            AccountManager.getInstance().setProfile(user.getData());
            finish();
        }

        @Override
        public void onBindWeixinSuccess(GetUserResp user) {
            super.onBindWeixinSuccess(user);
            AccountManager.getInstance().setProfile(user.getData());
            // user.getData() must be non-null here, since it is used for the profile, the member
            // id and the IM token.
            userEngine.getDefaultAddress(user.getData().getMemberId());
            //用户信息获取成功后连接IM服务器
            RongImManager.getInstance().connect(user.getData().getRcToken());
            InitManager.getInstance().initVersion();
        }

        @Override
        public void onBindWeixinFail(int code, String msg) {
            getLoadingDialog().dismiss();
            super.onBindWeixinFail(code, msg);
            ToastUtil.showShort(msg);
        }

        @Override
        public void getDefaultAddressSuccess(AddressResp addressResp) {
            super.getDefaultAddressSuccess(addressResp);
            DefaultAddressManager.getInstance().setDefaultAddress(addressResp.getData());
            getLoadingDialog().dismiss();
            // Asks the application to finish NewLoginActivity, then opens the main screen with
            // argument 0 and finishes this one.
            WNApplication.getInstance().finishActivity(NewLoginActivity.class);
            Navigator.toMain(getActivity(), 0);

            finish();
        }
    }

}
