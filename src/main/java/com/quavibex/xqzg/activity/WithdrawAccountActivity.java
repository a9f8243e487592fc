/*
 * Shows the member's withdrawal account, or a form to add one, using the balance data held by
 * AccountManager. initList shows the first saved account when the list is non-empty and the add
 * form otherwise. The finish button validates the name and account number, then opens a confirm
 * dialog built with DismissDialogListener and AddWithdrawAccountListener. WithdrawCallback is
 * registered between onResume and onPause. On an add success it shows the saved-account view,
 * stores a one-entry list built from the form, and asks UserEngine for fresh account info, whose
 * reply replaces the cached balance.
 */
package com.quavibex.xqzg.activity;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.network.engine.UserEngine;
import com.quavibex.xqzg.network.impl.UserCallback;
import com.quavibex.xqzg.network.resp.BaseResp;
import com.quavibex.xqzg.network.resp.GetAccountBalanceResp;
import com.quavibex.xqzg.utils.DialogHelper;
import com.quavibex.xqzg.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class WithdrawAccountActivity extends BaseToolBarActivity {

    private LinearLayout withdrawAddLayout;
    private LinearLayout withdrawHasLayout;
    private EditText accountNameEdit;
    private EditText accountNumberEdit;
    private Button finishButton;
    private TextView hasUsernameView;
    private TextView hasAccountView;
    private TextView hasDetailView;
    UserEngine userEngine;
    private WithdrawCallback withdrawCallback;

    @Override
    protected void initData() {
        userEngine = new UserEngine();
        withdrawCallback = new WithdrawCallback();

    }

    @Override
    protected void onResume() {
        super.onResume();
        userEngine.register(withdrawCallback);
    }

    @Override
    protected void onPause() {
        super.onPause();
        userEngine.unregister(withdrawCallback);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_withdrawaccount);
    }

    @Override
    protected void initView() {
        withdrawAddLayout = (LinearLayout) findView(R.id.id_fund_add_account_ll);
        withdrawHasLayout = (LinearLayout) findView(R.id.id_fund_has_account_ll);
        accountNameEdit = (EditText) findView(R.id.account_setname);
        accountNumberEdit = (EditText) findView(R.id.account_setaccount);
        finishButton = (Button) findView(R.id.account_finish);
        hasUsernameView = (TextView) findView(R.id.has_username_tv);
        hasAccountView = (TextView) findView(R.id.has_account_tv);
        hasDetailView = (TextView) findView(R.id.has_detailed_tv);
    }

    @Override
    protected void initList() {
        // Relies on AccountManager already holding a balance. When several accounts exist, only
        // the first is shown.
        List<GetAccountBalanceResp.DataEntity.WithdrawAccountListEntity> list = AccountManager.getInstance().getBalance().getWithdrawAccountList();
        if (list != null && list.size() > 0) {
            withdrawHasLayout.setVisibility(View.VISIBLE);
            withdrawAddLayout.setVisibility(View.GONE);
            showAccount(list.get(0));
        }else{
            withdrawHasLayout.setVisibility(View.GONE);
            withdrawAddLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showAccount(GetAccountBalanceResp.DataEntity.WithdrawAccountListEntity entity) {
        hasUsernameView.setText(entity.getPayName());
        hasAccountView.setText(entity.getPayAccount());
        // The colored range starts right after the zijin_safe text and covers the pay name. For
        // example, a 6-character prefix and a 3-character name color characters 6 to 8, because
        // end index 9 is exclusive.
        SpannableString text = new SpannableString(getActivity().getString(R.string.zijin_safe) + entity.getPayName() + getActivity().getString(R.string.xqzg_custom));
        text.setSpan(new ForegroundColorSpan(Color.BLACK),
                getActivity().getString(R.string.zijin_safe).length(),
                getActivity().getString(R.string.zijin_safe).length() + entity.getPayName().length()
                , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        hasDetailView.setText(text);
    }

    private void submitAccount() {

        // Both inputs are trimmed, so whitespace-only input counts as empty.
        String accountName = accountNameEdit.getText().toString().trim();
        String accoutNo = accountNumberEdit.getText().toString().trim();

        // The name is checked before the number, so only the first missing field is reported.
        if (TextUtils.isEmpty(accountName)) {
            ToastUtil.showShort("请输入真实姓名");
            return;
        }

        if (TextUtils.isEmpty(accoutNo)) {
            ToastUtil.showShort("请输入支付宝账号");
            return;
        }
        showConfirmDialog(accountName, accoutNo);
    }

    private void showConfirmDialog(final String accountName, final String accoutNo) {
        // The view is inflated with no parent, so the root's layout params are not applied. The
        // dialog body shows the account number for the user to check.
        final View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_custom_tips, null);
        TextView tvContent = (TextView) inflate.findViewById(R.id.dialog_content_message);
        tvContent.setText(accoutNo);
        // AddWithdrawAccountListener takes the account number before the name.
        DialogHelper.createCustomDialog(this, inflate, R.string.ok, R.string.cancel, new DismissDialogListener(this), new AddWithdrawAccountListener(this,accoutNo,accountName)).show();
    }

    @Override
    public String getDefaultTitle() {
        return "收款账户";
    }

    @Override
    protected void initListener() {
        finishButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.account_finish:
                submitAccount();
                break;
        }
    }


    private class WithdrawCallback extends UserCallback.Stub {

        @Override
        public void onGetAccountInfoSuccess(GetAccountBalanceResp resp) {
            // A null data payload leaves the cached balance untouched.
            if (resp.getData() != null) {
                AccountManager.getInstance().setBalance(resp.getData());
            }
        }

        @Override
        public void onAddWithdrawSuccess(BaseResp resp) {
            withdrawHasLayout.setVisibility(View.VISIBLE);
            withdrawAddLayout.setVisibility(View.GONE);
            // The account is rebuilt from the current form text rather than from the server reply.
            // It replaces any cached list with this single entry, so code reading
            // getWithdrawAccountList sees it before the refresh below returns.
            String accountName = accountNameEdit.getText().toString().trim();
            String accoutNo = accountNumberEdit.getText().toString().trim();
            GetAccountBalanceResp.DataEntity.WithdrawAccountListEntity entity = new GetAccountBalanceResp.DataEntity.WithdrawAccountListEntity();
            entity.setPayAccount(accoutNo);
            entity.setPayName(accountName);
            List<GetAccountBalanceResp.DataEntity.WithdrawAccountListEntity> withdrawAccountList = new ArrayList<>();
            withdrawAccountList.add(entity);
            AccountManager.getInstance().getBalance().setWithdrawAccountList(withdrawAccountList);
            showAccount(entity);

            // The refresh reply arrives in onGetAccountInfoSuccess, which replaces the whole
            // cached balance with the server's data.
            userEngine.getAccountInfo(AccountManager.getInstance().getMemberId());
            getLoadingDialog().dismiss();
        }

        @Override
        public void onAddWithdrawFail(int code, String message) {
            // On failure the form stays visible with its text, so the user can correct it and
            // submit again.
            ToastUtil.showShort(message);
            getLoadingDialog().dismiss();
        }
    }

}
