/*
 * Validates the phone and password fields, sends the login request, and then chains further
 * requests through LoginCallback. A successful login saves the profile and asks for the default
 * address; only the address answer closes the dialog and moves on to the main screen. The callback
 * is registered in onResume and unregistered in onPause, so it is attached only while this screen
 * is resumed.
 */
package com.quavibex.xqzg.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.application.DefaultAddressManager;
import com.quavibex.xqzg.application.InitManager;
import com.quavibex.xqzg.application.RongImManager;
import com.quavibex.xqzg.application.WNApplication;
import com.quavibex.xqzg.network.engine.UserEngine;
import com.quavibex.xqzg.network.impl.UserCallback;
import com.quavibex.xqzg.network.resp.AddressResp;
import com.quavibex.xqzg.network.resp.GetUserResp;
import com.quavibex.xqzg.utils.Navigator;
import com.quavibex.xqzg.utils.PrefsUtils;
import com.quavibex.xqzg.utils.ToastUtil;

/**
 * Sign in with phone and password (member/login); then, as every login route: save the profile,
 * fetch the default address, connect the chat, ask for the version, and open the home tabs.
 * "Forgot password" opens RegActivity in reset mode (code-type 1), "register" in sign-up mode.
 */
public class LoginActivity extends BaseToolBarActivity implements View.OnClickListener {
    private EditText phoneEditText;
    private EditText passwordEditText;
    private Button loginButton;
    private TextView forgetTextView;
    private TextView registerTextView;
    private UserEngine userEngine;
    private LoginCallback callback;

    @Override
    protected void initData() {
        userEngine = new UserEngine();
        callback = new LoginCallback();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_login);
        setCloseAndBackVisible(true, false);
    }

    @Override
    public int getTitleRes() {
        return R.string.login_title;
    }

    @Override
    protected void initView() {
        phoneEditText = findView(R.id.login_et_phone);
        passwordEditText = findView(R.id.login_et_passwd);
        loginButton = findView(R.id.login_confirm);
        forgetTextView = findView(R.id.login_forget_pwd);
        registerTextView = findView(R.id.login_register);
    }

    @Override
    protected void initList() {
    }

    @Override
    protected void initListener() {
        loginButton.setOnClickListener(this);
        forgetTextView.setOnClickListener(this);
        registerTextView.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        userEngine.register(callback);
    }

    @Override
    protected void onPause() {
        super.onPause();
        userEngine.unregister(callback);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_confirm:
                doLogin();
                break;
            case R.id.login_forget_pwd:
                Navigator.startRegister(this, 1);
                break;
            case R.id.login_register:
                Navigator.startRegister(this, 0);
                break;
        }
    }

    private void doLogin() {
        // Both fields are trimmed, so spaces around the password are never sent.
        String phone = phoneEditText.getText().toString().trim();
        String password = passwordEditText.getText().toString().trim();
        // The checks run in this order and stop at the first failure: an empty phone, a phone that
        // is not exactly 11 characters (for example "1380013800" has 10), then an empty password.
        // Only the length is checked, not whether the characters are digits.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showRes(R.string.login_please_input_phone);
        } else if (phone.length() != 11) {
            ToastUtil.showShort("请输入正确的手机号码");
        } else if (TextUtils.isEmpty(password)) {
            ToastUtil.showRes(R.string.login_please_input_pwd);
        } else {
            userEngine.login(phone, password);
            getLoadingDialog().show();
        }
    }

    protected class LoginCallback extends UserCallback.Stub {
        @Override
        public void onLoginSuccess(GetUserResp resp) {
            // The loading dialog stays open here and only closes in getDefaultAddressSuccess or in
            // one of the fail handlers. The profile and the IM connection are set before the
            // address arrives.
            AccountManager.getInstance().setProfile(resp.getData());
            userEngine.getDefaultAddress(resp.getData().getMemberId());
            RongImManager.getInstance().connect(resp.getData().getRcToken());
            InitManager.getInstance().initVersion();
        }

        @Override
        public void onLoginFail(int code, String message) {
            getLoadingDialog().dismiss();
            ToastUtil.showShort(message);
        }

        @Override
        public void getDefaultAddressSuccess(AddressResp resp) {
            // Only this answer leaves the login flow, so a login whose address request fails stays
            // on this screen.
            DefaultAddressManager.getInstance().setDefaultAddress(resp.getData());
            getLoadingDialog().dismiss();
            WNApplication.getInstance().finishActivity(NewLoginActivity.class);
            PrefsUtils.putSettingBoolean("INTENT_FLAG_TYPE", true);
            Navigator.toMainActivity(getActivity(), 0);
            finish();
        }

        @Override
        public void getDefaultAddressFail(int code, String message) {
            // If the address request fails, the dialog closes and the message is shown. The
            // profile and the IM connection set in onLoginSuccess are kept.
            getLoadingDialog().dismiss();
            ToastUtil.showShort(message);
        }
    }
}
