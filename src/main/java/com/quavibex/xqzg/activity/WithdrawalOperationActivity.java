/*
 * Lets the member request a withdrawal from the cached balance in AccountManager. initList fills
 * in the payee account, available balance, expected time and notice, and enables submit according
 * to the balance's withdraw flag. submitWithdraw checks the typed amount against the available
 * balance, keeps it in pendingAmount, and sends the request for the first withdrawal account.
 * TransactionCallback is registered between onResume and onPause. On success it subtracts
 * pendingAmount locally, sends message 3012 through WNApplication.cacheStore and opens
 * WithdrawSuccessActivity; on failure it re-enables submit.
 */
package com.quavibex.xqzg.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.application.WNApplication;
import com.quavibex.xqzg.network.engine.UserEngine;
import com.quavibex.xqzg.network.impl.UserCallback;
import com.quavibex.xqzg.network.resp.BaseResp;
import com.quavibex.xqzg.network.resp.GetAccountBalanceResp;
import com.quavibex.xqzg.utils.ToastUtil;

import java.text.DecimalFormat;
import java.util.List;

public class WithdrawalOperationActivity extends BaseToolBarActivity {
    private TextView userView;
    private TextView timeView;
    private TextView sureMoneyView;
    private TextView markView;
    private EditText moneyEdit;
    private Button submitButton;
    private UserEngine userEngine;
    /**
     * Amount of the request in flight. It is kept because the success callback subtracts it from
     * the cached balance.
     */
    private double pendingAmount = 0;
    private TransactionCallback transactionCallback;

    @Override
    protected void onResume() {
        super.onResume();
        userEngine.register(transactionCallback);
    }

    @Override
    protected void onPause() {
        super.onPause();
        userEngine.unregister(transactionCallback);

    }

    @Override
    protected void initData() {
        userEngine = new UserEngine();
        transactionCallback = new TransactionCallback();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_withdrawal_operation);
    }

    @Override
    protected void initView() {
        userView = (TextView) findView(R.id.withdrawals_user_tv);
        timeView = (TextView) findView(R.id.withdrawals_time_tv);
        sureMoneyView = (TextView) findView(R.id.withdrawals_Suremonry_tv);
        moneyEdit = (EditText) findView(R.id.withdrawals_money_tv);
        submitButton = (Button) findView(R.id.withdrawals_money_sub);
        markView = (TextView) findView(R.id.tv_mark);
    }

    @Override
    protected void initList() {
        GetAccountBalanceResp.DataEntity balance = AccountManager.getInstance().getBalance();
        List<GetAccountBalanceResp.DataEntity.WithdrawAccountListEntity> list = balance.getWithdrawAccountList();
        // The account and balance are shown only when an account exists, while the time, notice
        // and enable flag are set either way.
        if (list!=null&&list.size()>0) {
            userView.setText(list.get(0).getPayAccount());
            // The "0.00" pattern always shows two decimals, so 7.5 becomes "7.50" and 0 becomes
            // "0.00".
            DecimalFormat df = new DecimalFormat("0.00");
            String money = df.format(AccountManager.getInstance().getBalance().getAvailableBalance());
            sureMoneyView.setText(money);
        }
        timeView.setText(balance.getExpectedTime());
        markView.setText(balance.getNotice());
        // Only a flag value of exactly 1 enables submitting.
        submitButton.setEnabled(balance.getIsWithdrawEnable()==1);
    }

    @Override
    public String getDefaultTitle() {
        return "申请提现";
    }

    @Override
    protected void initListener() {
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.withdrawals_money_sub:
                submitWithdraw();
                break;
        }
    }

    private void submitWithdraw() {
        double amount = 0;
        String amountText = moneyEdit.getText().toString().trim();
        // Empty or unparsable text leaves amount at 0, which the check below reports as a missing
        // amount. For example, "abc" becomes 0 and shows the prompt.
        try {
           amount = Double.parseDouble(amountText);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Zero and negative amounts are rejected before submitting.
        if(amount<=0){
            ToastUtil.showShort("请输入提现金额");
        }else if(amount>AccountManager.getInstance().getBalance().getAvailableBalance()){
            ToastUtil.showShort("输入的金额大于可提现金额");
        }else{
            pendingAmount = amount;
            getLoadingDialog().show();
            // Submit stays disabled until the failure callback re-enables it, so repeated taps
            // cannot send more requests while one is pending.
            submitButton.setEnabled(false);
            List<GetAccountBalanceResp.DataEntity.WithdrawAccountListEntity> withdrawAccountList = AccountManager.getInstance().getBalance().getWithdrawAccountList();
            // The request uses the first account, which is the one shown in userView.
            userEngine.transacionWithdraw(withdrawAccountList.get(0).getWithdrawAccountId(),AccountManager.getInstance().getMemberId(),amount);
        }
    }

    private class TransactionCallback extends UserCallback.Stub{

        @Override
        public void onTransactionFail(int code, String message) {
            // Every failure shows the same fixed toast whatever its code and message, then
            // re-enables submit so the user can retry.
            ToastUtil.showShort("钱包获取失败，请重新进入钱包！");
            getLoadingDialog().dismiss();
            submitButton.setEnabled(true);
        }

        @Override
        public void onTransactionSuccess(BaseResp resp) {
            double availableBalance = AccountManager.getInstance().getBalance().getAvailableBalance();
            // For example, a cached balance of 100 with 30 pending leaves 70 in AccountManager.
            AccountManager.getInstance().getBalance().setAvailableBalance(availableBalance-pendingAmount);
            WNApplication.cacheStore.sendEmptyMessage(3012);
            startActivity(new Intent(WithdrawalOperationActivity.this,WithdrawSuccessActivity.class));
            finish();
        }
    }
}
