/*
 * Runs one screen for three flows chosen by the "code-type" extra: 0 registers a new account, 1
 * resets the password, and any other value shows the modify-password title but takes the reset
 * path. Taps go through onClick. Code requests, registration and reset go to a UserEngine, and
 * RegCallback receives the results while it is registered (onResume to onPause). A successful
 * registration chains into a login, then a default-address fetch, then navigation to the main
 * screen, and the loading dialog stays up across the whole chain. The field lastSendTime is
 * written by both the callbacks and a broadcast receiver that is registered in initData and
 * unregistered in onDestroy.
 */
package com.quavibex.xqzg.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.application.DefaultAddressManager;
import com.quavibex.xqzg.application.InitManager;
import com.quavibex.xqzg.application.RongImManager;
import com.quavibex.xqzg.application.SelectionState;
import com.quavibex.xqzg.application.WNApplication;
import com.quavibex.xqzg.network.engine.UserEngine;
import com.quavibex.xqzg.network.impl.UserCallback;
import com.quavibex.xqzg.network.resp.AddressResp;
import com.quavibex.xqzg.network.resp.BaseResp;
import com.quavibex.xqzg.network.resp.GetUserResp;
import com.quavibex.xqzg.utils.DialogHelper;
import com.quavibex.xqzg.utils.EnvConfig;
import com.quavibex.xqzg.utils.Navigator;
import com.quavibex.xqzg.utils.PrefsUtils;
import com.quavibex.xqzg.utils.ToastUtil;
import com.quavibex.xqzg.widget.LinkTextView;
import com.quavibex.xqzg.widget.TimeButton;

/**
 * 注册界面
 */
public class RegActivity extends BaseToolBarActivity implements View.OnClickListener {
    private EditText phoneEditText;
    private EditText verCodeEditText;
    private EditText passwordEditText;
    private EditText repasswordEditText;
    private TimeReceiver receiver;
    private TextView timeTextView;
    private String phone;
    private String password;
    private CheckBox agreementCheckBox;
    private UserEngine userEngine;
    private RegCallback callback;
    /**
     * Set in onClick just before a code request, then read in onGetSmsCodeSuccess to choose the
     * selected index and whether a success toast appears.
     */
    private int sendMode = 0;
    private Button confirmButton;
    private TimeButton verificationButton;
    private static final int MODE_FIRST_SMS = 0;
    private static final int MODE_VOICE = 1;
    private RelativeLayout agreementLayout;
    private RelativeLayout invitationLayout;
    private LinkTextView agreementTextView;
    private TextView inviteCodeTextView;
    private EditText invitationEditText;
    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_register);
        setCloseAndBackVisible(true, false);
    }

    @Override
    public int getTitleRes() {
        // Title by mode: codeType 0 gives login_register, 1 gives reset_password, and anything
        // else gives modify_password; for example, code-type 2 shows modify_password.
        return
        codeType == 0 ? R.string.login_register: (
                codeType == 1 ? R.string.reset_password : R.string.modify_password
                )
        ;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with unregister in onPause, so RegCallback is registered with the engine only
        // while this screen is resumed.
        userEngine.register(callback);
    }

    @Override
    protected void onPause() {
        super.onPause();
        userEngine.unregister(callback);
    }

    @Override
    protected void onDestroy() {
        // The countdown state is saved here and read back by restoreState in initList, so a
        // running countdown can carry over to the next instance of this screen.
        verificationButton.saveState(this);
        super.onDestroy();
        // The receiver is created and registered in initData; the null check covers a destroy that
        // happens before that ran.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }
    /**
     * Mode flag read from the "code-type" extra. It decides the title, which views are hidden, the
     * first argument of getSmeCode, and whether confirm registers or resets.
     */
    private int codeType;
    protected void initData() {
        // A missing extra defaults to 0, which is register mode.
        codeType = getIntent().getIntExtra("code-type", 0);
        userEngine = new UserEngine();
        callback = new RegCallback();
        receiver = new TimeReceiver();
        // TimeReceiver handles the two actions added to this filter, "reset_time_botton" and
        // "set_button_enable".
        IntentFilter filter = new IntentFilter("reset_time_botton");
        filter.addAction("set_button_enable");
        registerReceiver(receiver, filter);
    }



    @Override
    protected void initView() {
        inviteCodeTextView = findView(R.id.invite_code_textview);
        confirmButton = findView(R.id.reg_confirm);
        phoneEditText =  findView(R.id.reg_et_phone);
        verCodeEditText =  findView(R.id.reg_et_vercode);
        repasswordEditText =  findView(R.id.reg_et_repasswd);
        passwordEditText =  findView(R.id.reg_et_passwd);
        verificationButton =  findView(R.id.reg_get_verification_code);
        timeTextView = findView(R.id.time_textview);
        agreementCheckBox = findView(R.id.login_agreement);
        agreementTextView = findView(R.id.loginP_agreement_tv);
        agreementLayout = findView(R.id.loginP_layout_agreement);
        invitationEditText = findView(R.id.reg_et_Invitation);
        invitationLayout = findView(R.id.reg_et_Invitation_rl);
        inviteCodeTextView = findView(R.id.invite_code_textview);
    }


    @Override
    protected void initList() {
        // Outside register mode, the agreement, invitation and invite-code views are hidden, so
        // only phone, code and passwords remain; register mode instead relabels the confirm
        // button.
        if(codeType !=0) //进入注册和之外的界面都进行
        {
            agreementLayout.setVisibility(View.GONE);
            invitationLayout.setVisibility(View.GONE);
            inviteCodeTextView.setVisibility(View.GONE);
        }else {
            confirmButton.setText(getResources().getText(R.string.reg_sure));
        }
        verificationButton.restoreState(this);
        timeTextView.setOnClickListener(this);
        inviteCodeTextView.setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        agreementTextView.setTextIsSelectable(true);
        agreementTextView.setMovementMethod(LinkMovementMethod.getInstance());
        agreementTextView.setOnLinkAgreementClickListener(new RegAgreementClickListener(this));
        confirmButton.setOnClickListener(this);
        verificationButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id. Only the four ids whose listeners were set in initList and
        // initListener reach a branch.
        switch (view.getId()){
            case R.id.reg_get_verification_code:
                // Set before the request because the success callback reads sendMode to decide
                // which index to store.
                sendMode = MODE_FIRST_SMS;
                sendVerificationCode();
                break;
            case R.id.time_textview:
                sendMode = MODE_VOICE;
                // The tip dialog receives a listener built with this activity; this branch sends
                // no request by itself.
                DialogHelper.createTipDialog(getActivity(), new RegSendCodeListener(this)).show();
                break;
            case R.id.reg_confirm:{
                // Confirm registers only in mode 0; every other mode resets the password.
                if(codeType == 0){
                    doRegister();
                }else {
                    doResetPassword();
                }
            }
            break;
            case R.id.invite_code_textview:
                DialogHelper.createInviteDialog(getActivity()).show();
                break;
        }
    }
    private void sendVerificationCode() {
        // This local shadows the phone field; only the code request uses it.
        String phone = phoneEditText.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
        	ToastUtil.showRes(R.string.login_please_input_phone);
        } else if (phone.length() != 11) {
        	ToastUtil.showShort("请输入正确的手机号码");
        } else {
			// The first argument is "register" in mode 0 and "forget" otherwise, and the third
			// argument is 1; sendVoiceVerificationCode differs only in passing 2.
			if(codeType == 0)
				userEngine.getSmeCode("register", phone,1);
			else
				userEngine.getSmeCode("forget", phone,1);
            // The dialog is dismissed by onGetSmsCodeSuccess or onGetSmsCodeFail.
            getLoadingDialog().show();
        }
    }


    /**
     * Same validation and "register"/"forget" choice as sendVerificationCode, but the request
     * carries 2 as its third argument.
     */
    final void sendVoiceVerificationCode() {
        String phone = phoneEditText.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showRes(R.string.login_please_input_phone);
        } else if (phone.length() != 11) {
            ToastUtil.showShort("请输入正确的手机号码");
        } else {
            if(codeType == 0)
                userEngine.getSmeCode("register", phone,2);
            else
                userEngine.getSmeCode("forget", phone,2);
            getLoadingDialog().show();
        }
    }

    /**
     * The two actions are tested independently: "reset_time_botton" clears lastSendTime to 0 and
     * "set_button_enable" stamps it with the current time.
     */
    class TimeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if ("reset_time_botton".equals(action)) {
                lastSendTime = 0;
            }
            if ("set_button_enable".equals(action)) {
                lastSendTime = System.currentTimeMillis();
            }
        }
    }
    /**
     * Checks run in order and only the first failure shows a toast before false is returned. As a
     * side effect, the trimmed phone and password are stored in fields that onRegisterSuccess
     * later uses to log in.
     */
    private boolean validateInput() {
        // The field must be written here: onRegisterSuccess calls login(phone, password) with
        // these values, not with the locals in doRegister.
        phone = phoneEditText.getText().toString().trim();
        password = passwordEditText.getText().toString().trim();
        String repassword = repasswordEditText.getText().toString().trim();
        String vercode = verCodeEditText.getText().toString().trim();
        String invitationCode = invitationEditText.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showRes(R.string.login_please_input_phone);
        } else if (phone.length() != 11) {
            ToastUtil.showShort("请输入正确的手机号码");
        }
        else if (TextUtils.isEmpty(vercode)) {
            ToastUtil.showRes(R.string.reg_please_input_vercode);
        } else if (TextUtils.isEmpty(password)) {
            ToastUtil.showRes(R.string.login_please_input_pwd);
        } else if (password.length() < 6 || password.length() > 16) {
            ToastUtil.showRes(R.string.reg_please_input_pwd);
        } else if (!password.equals(repassword)) {
            ToastUtil.showShort("两次输入的密码不一致");
        }
        else {
            return true;
        }

        return false;
    }
    /**
     * Zero after a failed code request or a "reset_time_botton" broadcast; the current time in
     * milliseconds after a successful request or a "set_button_enable" broadcast.
     */
    long lastSendTime = 0;

    private void doRegister() {
        // Field validation runs first, so an unchecked agreement is only reported once the fields
        // are valid.
        if(!validateInput()) return;
        if(!agreementCheckBox.isChecked())
        {
            ToastUtil.showShort("同意用户服务协议方可注册");
            return;
        }
        String phone = phoneEditText.getText().toString().trim();
        String password = passwordEditText.getText().toString().trim();
        String verCode = verCodeEditText.getText().toString().trim();
        String invitationCode = invitationEditText.getText().toString().trim();
        // The channel string must parse as a decimal int; otherwise parseInt throws
        // NumberFormatException before any request is sent.
        int chanel = Integer.parseInt(EnvConfig.getChannel());
        // The invitation code is sent as typed, and may be an empty string because validateInput
        // does not check it.
        userEngine.register(phone, password, verCode,invitationCode,chanel);
        getLoadingDialog().show();
    }

    private void doResetPassword() {
        // The reset path skips the agreement check and sends no invitation code.
        if(!validateInput()) return;
        String phone = phoneEditText.getText().toString().trim();
        String password = passwordEditText.getText().toString().trim();
        String verCode = verCodeEditText.getText().toString().trim();
        userEngine.resetPassword(phone,password,verCode);
        getLoadingDialog().show();
    }

    /**
     * Receives engine results while registered. Registration success leads to login, login success
     * to the default-address fetch, and the address callbacks end the flow.
     */
    protected class RegCallback extends UserCallback.Stub{

        @Override
        public void onResetPwdSuccess(BaseResp resp) {
            getLoadingDialog().dismiss();
            // A successful reset closes this screen and returns to the one that opened it.
            finish();
        }

        @Override
        public void onResetPwdFail(int code, String e) {
            ToastUtil.showShort(e);
            getLoadingDialog().dismiss();
        }

        @Override
        public void onGetSmsCodeFail(int code, String errorMessage) {
            // A failed request clears lastSendTime to 0.
            lastSendTime = 0;
            getLoadingDialog().dismiss();
            ToastUtil.showShort(errorMessage);
        }

        @Override
        public void onGetSmsCodeSuccess(BaseResp resp) {
			lastSendTime = System.currentTimeMillis();
            getLoadingDialog().dismiss();
            // The countdown starts only after the server accepted the request, not at the tap.
            verificationButton.startCountdown();
            // The button path stores index 0 and shows a toast; the dialog path stores index 1
            // without a toast.
            if (sendMode == MODE_FIRST_SMS) {
            	SelectionState.getInstance().setSelectedIndex(0);
            	ToastUtil.showRes(R.string.reg_send_vericode_success);
            } else {
            	SelectionState.getInstance().setSelectedIndex(1);
            }
        }

		@Override
		public void onRegisterFail(int code, String e) {
			getLoadingDialog().dismiss();
			ToastUtil.showShort(e);
		}

		@Override
		public void onRegisterSuccess(GetUserResp resp) {
            getLoadingDialog().dismiss();
			// The profile from the registration response is stored before login, then replaced by
			// the login response's profile in onLoginSuccess.
			AccountManager.getInstance().setProfile(resp.getData());
			// In register mode the dialog is dismissed and shown again for the login request,
			// which uses the phone and password captured by validateInput.
			if(codeType != 0) {

				finish();
			} else {
				userEngine.login(phone, password);
				getLoadingDialog().show();
			}
		}
        @Override
        public void onLoginSuccess(GetUserResp resp) {
            // The loading dialog stays shown here; getDefaultAddressSuccess or
            // getDefaultAddressFail dismisses it.
            AccountManager.getInstance().setProfile(resp.getData());
            // The default-address request uses the memberId from the login response and ends in
            // one of the two address callbacks below.
            userEngine.getDefaultAddress(resp.getData().getMemberId());
            RongImManager.getInstance().connect(resp.getData().getRcToken());
            InitManager.getInstance().initVersion();
        }

        @Override
        public void getDefaultAddressSuccess(AddressResp resp) {
            DefaultAddressManager.getInstance().setDefaultAddress(resp.getData());
            getLoadingDialog().dismiss();
            // NewLoginActivity is closed and the flag is stored before this screen navigates to
            // the main screen with 0 and finishes itself.
            WNApplication.getInstance().finishActivity(NewLoginActivity.class);
            PrefsUtils.putSettingBoolean("INTENT_FLAG_TYPE", true);
            Navigator.toMainActivity(getActivity(), 0);
            finish();
        }
        @Override
        public void getDefaultAddressFail(int code, String message) {
            getLoadingDialog().dismiss();
            finish();
        }
        @Override
        public void onLoginFail(int code, String message) {
            // The screen stays open after a failed login, although the profile from registration
            // has already been stored.
            getLoadingDialog().dismiss();
            ToastUtil.showShort(message);
        }
    }
}
