package com.quavibex.xqzg.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.network.engine.UserEngine;
import com.quavibex.xqzg.network.impl.UserCallback;
import com.quavibex.xqzg.network.resp.BaseResp;
import com.quavibex.xqzg.widget.dialog.DialogButtonListener;
import com.quavibex.xqzg.widget.dialog.MessageDialog;

/**
 * Description: 修改支付密码
 */
public class ModifyPwdActivity extends BaseToolBarActivity {

    private RelativeLayout rememberPwdLayout;
    private RelativeLayout forgetPwdLayout;

    private UserEngine userEngine;
    private PayPwdCallback payPwdCallback;

    @Override
    protected void initData() {
        userEngine = new UserEngine();
        payPwdCallback = new PayPwdCallback();
        userEngine.register(payPwdCallback);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_modify_pwd);
    }

    @Override
    protected void initView() {
        rememberPwdLayout = (RelativeLayout) findView(R.id.remember_pwd);
        forgetPwdLayout = (RelativeLayout) findView(R.id.forget_pwd);
    }

    @Override
    protected void initList() {

    }

    @Override
    protected void initListener() {
        rememberPwdLayout.setOnClickListener(this);
        forgetPwdLayout.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        userEngine.unregister(payPwdCallback);
    }

    @Override
    public String getDefaultTitle() {
        return "修改支付密码";
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this, SetPayPasswordActivity.class);
        switch (v.getId()){
            case R.id.remember_pwd:
                intent.putExtra("type",1);
                break;
            case R.id.forget_pwd:
                intent.putExtra("type",2);
                break;
        }
        startActivity(intent);
    }


    class PayPwdCallback extends UserCallback.Stub{
        final ModifyPwdActivity activity = ModifyPwdActivity.this;

        private PayPwdCallback() {
        }

        @Override
        public void onCheckPayPwdSuccess(BaseResp baseResp) {
            if(baseResp.getCode() == 0){
            }
        }

        @Override
        public void onCheckPayPwdFail(int errorCode, String errorMsg) {
            getLoadingDialog().dismiss();

            MessageDialog dialog = new MessageDialog(ModifyPwdActivity.this)
                    .style(1);
            dialog.content("您还未设置支付密码，请先设置支付密码！")
                    .cancelable(false)
                    .setMessageColor(0)
                    .contentGravity(Gravity.CENTER)
                    .contentTextSize(14.0F)
                    .buttonTexts(new String[]{"前往设置"})
                    .buttonBackgrounds(new int[]{R.drawable.btn_normal_selector});
            dialog.setButtonListeners(new DialogButtonListener[]{new GoSetPayPasswordAction(this,dialog)});
            dialog.show();
        }
    }
}
