/*
 * Sets or changes the payment password in one of three modes chosen by the type extra. Mode 1
 * needs the old payment password, mode 3 needs the login password, and any other value is handled
 * as forgotten, which needs a phone number and an SMS code. initList shows the inputs for the
 * mode, submit checks the mode's credential, and submitPassword checks the new password pair
 * before calling UserEngine. Results come back through PayPasswordCallback, registered in initData
 * and unregistered in onDestroy; it closes the loading dialog and finishes the screen on success.
 */
package com.quavibex.xqzg.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.network.engine.UserEngine;
import com.quavibex.xqzg.network.impl.UserCallback;
import com.quavibex.xqzg.network.resp.BaseResp;
import com.quavibex.xqzg.utils.DialogHelper;
import com.quavibex.xqzg.utils.ToastUtil;
import com.quavibex.xqzg.widget.TimeButton;

/**
 * 设置或修改支付密码
 */
public class SetPayPasswordActivity extends BaseToolBarActivity {
    private EditText prePassword;
    private EditText loginPassword;
    private EditText payPassword;
    private EditText confirmPassword;
    private TextView confirmButton;
    private TextView pwdTypeText;
    private TextView payPwdHint;
    private LinearLayout setPwdLayout;
    private LinearLayout forgetPwdLayout;

    private TextView voiceButton;
    EditText phoneNum;
    private EditText smsCode;
    private TimeButton smsButton;

    UserEngine userEngine;
    private PayPasswordCallback payPasswordCallback;

    /**
     * Mode from the Intent, defaulting to 1. submit treats any value other than 1 or 3 as the
     * forgotten-password mode.
     */
    private int type;
    /**
     * Time of the last successful SMS request in milliseconds, reset to 0 when a request fails.
     */
    long lastSmsTime;
    @Override
    public String getDefaultTitle() {
        // Titles: 1 means the old password is remembered, 2 means it is forgotten, and any other
        // value sets a new one.
        return type==1?"记得原支付密码":(type==2?"忘记原支付密码":"设置支付密码");
    }

    @Override
    protected void initData() {
        userEngine = new UserEngine();
        payPasswordCallback = new PayPasswordCallback();
        userEngine.register(payPasswordCallback);
        type = getIntent().getIntExtra("type", 1);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_set_pay_password);
    }

    @Override
    protected void initView() {
        prePassword = (EditText) findView(R.id.pre_pwd);
        loginPassword = (EditText) findView(R.id.login_pwd);
        payPassword = (EditText) findView(R.id.pay_pwd);
        confirmPassword = (EditText) findView(R.id.confirm_pwd);
        confirmButton = (TextView) findView(R.id.confirm);
        pwdTypeText = (TextView) findView(R.id.pwd_type);
        setPwdLayout = (LinearLayout) findView(R.id.ll_set_pwd);
        forgetPwdLayout = (LinearLayout) findView(R.id.ll_forget_pwd);
        payPwdHint = (TextView) findView(R.id.tv_pay_pwd);


        voiceButton = (TextView) findView(R.id.btn_voice);
        smsButton = (TimeButton) findView(R.id.btn_message);
        phoneNum = (EditText) findView(R.id.et_phone_num);
        smsCode = (EditText) findView(R.id.et_confirm_num);

        // Paired with saveState in onDestroy.
        smsButton.restoreState(this);
    }

    @Override
    protected void initList() {
        // Type 3 keeps the default layout and only changes a label. Type 2 swaps the set-password
        // section for the phone and SMS section.
        if (type == 1) {
            loginPassword.setVisibility(View.GONE);
            prePassword.setVisibility(View.VISIBLE);
            pwdTypeText.setText("请输入原支付密码");
            payPwdHint.setText("请输入新支付密码");
        } else if (type == 3) {
            pwdTypeText.setText("请输入账号登录密码");
        } else if (type == 2) {
            payPwdHint.setText("请输入新支付密码");
            setPwdLayout.setVisibility(View.GONE);
            forgetPwdLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {
        confirmButton.setOnClickListener(this);
        smsButton.setOnClickListener(this);
        voiceButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm:
                submit();
                break;
            case R.id.btn_voice:
                // The voice button only opens a tip dialog, with ForgetPasswordSmsListener as its
                // listener.
                DialogHelper.createTipDialog(getActivity(), new ForgetPasswordSmsListener(this)).show();
                break;
            case R.id.btn_message:
                String mobileNum = phoneNum.getText().toString().trim();
                // Same 11-character phone check as submit, applied before an SMS code is
                // requested.
                if (TextUtils.isEmpty(mobileNum)) {
                    ToastUtil.showShort("请输入电话号码");
                    return;
                } else if (mobileNum.length() != 11) {
                    ToastUtil.showShort("电话号码不正确");
                    return;
                }
                // Requests a code for the forget scenario; on success the callback starts the
                // countdown.
                userEngine.getSmeCode("forget", mobileNum, 1);
                break;
            default:
                break;
        }
    }

    private void submit() {
        // Each branch checks only the credential its mode needs, then passes it as prePass
        // together with a mode code.
        if (type == 1) {//原支付密码
            String prePass = prePassword.getText().toString().trim();
            if (TextUtils.isEmpty(prePass)) {
                ToastUtil.showShort("请输入原支付密码");
                return;
            }

            submitPassword(prePass, 1);

        } else if (type == 3) {//登录密码
            String login = loginPassword.getText().toString().trim();
            if (TextUtils.isEmpty(login)) {
                ToastUtil.showShort("请输入登录密码");
                return;
            }

            submitPassword(login, 3);
        } else {//忘记密码
            String mobileNum = phoneNum.getText().toString().trim();
            if (TextUtils.isEmpty(mobileNum)) {
                ToastUtil.showShort("请输入手机号码");
                return;
            } else if (mobileNum.length() != 11) {
                ToastUtil.showShort("请输入正确的手机号码");
                return;
            }

            String message = smsCode.getText().toString().trim();
            if (TextUtils.isEmpty(message)) {
                ToastUtil.showShort("请输入短信验证码");
                return;
            }
            // The SMS code goes into the old-password slot, with mode 2.
            submitPassword(message, 2);
        }


    }

    /**
     * The parameter type hides the field and is the mode code from submit. Modes 1 and 2 both call
     * updatePayPasswod with that mode, and mode 3 calls savePayPwd. The new password must be at
     * least 6 characters, and a mismatched confirmation clears both fields.
     */
    private void submitPassword(String prePass, int type) {
        String payPass = payPassword.getText().toString().trim();
        if (TextUtils.isEmpty(payPass) || payPass.length() < 6) {
            ToastUtil.showShort("请输入6位纯数字的支付密码");
            return;
        }
        String confirmPass = confirmPassword.getText().toString().trim();
        if (TextUtils.isEmpty(confirmPass) || payPass.length() < 6) {
            ToastUtil.showShort("请输入6位纯数字的确认密码");
            return;
        }
        if (!payPass.equals(confirmPass)) {
            ToastUtil.showShort("确认密码和支付密码不一致，请重新输入");
            payPassword.setText("");
            confirmPassword.setText("");
            return;
        }
        if (type == 1) {
            userEngine.updatePayPasswod(AccountManager.getInstance().getMemberId(), prePass, payPass, 1);
        } else if (type == 3) {
            userEngine.savePayPwd(AccountManager.getInstance().getMemberId(), prePass, payPass);
        } else {
            userEngine.updatePayPasswod(AccountManager.getInstance().getMemberId(), prePass, payPass, 2);
        }

        // The dialog is shown after the request is issued and is dismissed only in the callbacks.
        getLoadingDialog().show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops results from reaching this activity once it is destroyed.
        userEngine.unregister(payPasswordCallback);
        smsButton.saveState(this);
    }

    /**
     * Overrides the save, update and SMS result methods of UserCallback.Stub for this screen.
     */
    class PayPasswordCallback extends UserCallback.Stub {

        @Override
        public void onSavePayPwdSuccess(BaseResp data) {
            getLoadingDialog().dismiss();
            ToastUtil.showShort("设置支付密码成功");
            // Only the save path (mode 3) returns RESULT_OK to the caller; the update path just
            // finishes.
            setResult(RESULT_OK);
            finish();
        }

        @Override
        public void onSavePayPwdFail(int ret, String msg) {
            getLoadingDialog().dismiss();
            ToastUtil.showShort(msg);
        }

        @Override
        public void onUpdatePayPasswordSuccess(BaseResp response) {
            getLoadingDialog().dismiss();
            ToastUtil.showShort("修改密码成功！");
            finish();

        }

        @Override
        public void onUpdatePayPasswordFail(int ret, String msg) {
            getLoadingDialog().dismiss();
            ToastUtil.showShort(msg);
        }


        @Override
        public void onGetSmsCodeSuccess(BaseResp data) {
            ToastUtil.showRes(R.string.reg_send_vericode_success);
            smsButton.startCountdown();
            lastSmsTime = System.currentTimeMillis();
        }

        @Override
        public void onGetSmsCodeFail(int ret, String msg) {
            // Clearing the timestamp on failure leaves no record of a recent successful request.
            lastSmsTime = 0;
            ToastUtil.showShort(msg);
        }
    }
}
