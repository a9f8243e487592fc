/*
 * Shows the member's wallet and links to the withdrawal accounts, withdrawal records and balance
 * detail screens. Agents see today's income plus available and pending balances, and others see a
 * single balance. Each onResume registers AccountInfoCallback, shows the loading dialog and asks
 * UserEngine for account info. The response is stored in AccountManager, and refreshBalances
 * redraws the screen from it. The agent or non-agent layout is chosen from the profile's isAgent
 * flag in initView, and again in refreshBalances. Message 3012 from WNApplication.appConfig
 * reformats the available balance into availableText while the activity exists.
 */
package com.quavibex.xqzg.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.application.WNApplication;
import com.quavibex.xqzg.message.MessageListener;
import com.quavibex.xqzg.network.engine.UserEngine;
import com.quavibex.xqzg.network.impl.UserCallback;
import com.quavibex.xqzg.network.resp.GetAccountBalanceResp;
import com.quavibex.xqzg.utils.Navigator;
import com.quavibex.xqzg.utils.ToastUtil;
import com.quavibex.xqzg.widget.RiseNumberTextView;

import java.text.DecimalFormat;
import java.util.List;

public class MyMoneyActivity extends BaseToolBarActivity implements MessageListener{
    private RelativeLayout topLayout;
    private FrameLayout moneyFrame;
    private LinearLayout balanceLayout,amountLayout,shopLayout;

    private TextView typeText,moneyText;
    private TextView withdrawAccountText, withdrawRecordText;
    private RelativeLayout withdrawAccountLayout,withdrawRecordLayout;
    private Button submitButton;
    private TextView noticeText;

    /**
     * Scratch span that showBalanceLayout reuses for both bold labels.
     */
    private SpannableString spannableText;

    private UserEngine userEngine;
    private AccountInfoCallback callback;

    /**
     * Set only by showBalanceLayout, so these stay null for non-agents.
     */
    private TextView availableText,frozenText;
    private RiseNumberTextView availableBalanceView,frozenBalanceView,incomeView;

    @Override
    protected void initData() {
        userEngine=new UserEngine();
        callback=new AccountInfoCallback();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_my_money);
    }

    @Override
    protected void onResume() {
        super.onResume();
        userEngine.register(callback);
        // The 3012 listener stays registered until onDestroy, while the account callback is
        // removed in onPause.
        WNApplication.appConfig.register(3012, this);
        getLoadingDialog().show();
        // Fetches fresh data on every resume, so the balances are redrawn whenever the screen
        // comes back to the front.
        userEngine.getAccountInfo(AccountManager.getInstance().getMemberId());
    }

    @Override
    protected void onPause() {
        super.onPause();
        userEngine.unregister(callback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WNApplication.appConfig.unregister(3012, this);
    }

    /**
     *获取页面控件
     */
    @Override
    protected void initView() {
        incomeView=(RiseNumberTextView)findView(R.id.money_number_rise);
        typeText=(TextView)findView(R.id.monty_type_tv);
        moneyText=(TextView)findView(R.id.money_number);
        topLayout=(RelativeLayout)findView(R.id.money_top_rl);
        balanceLayout =(LinearLayout)findView(R.id.money_balance);
        amountLayout=(LinearLayout)findView(R.id.money_amount);
        shopLayout=(LinearLayout)findView(R.id.money_shop_ll);
        moneyFrame=(FrameLayout)findView(R.id.money_fl);
        withdrawAccountLayout=(RelativeLayout)findView(R.id.include_item);
        withdrawRecordLayout=(RelativeLayout)findView(R.id.include_item2);

        withdrawAccountText=(TextView)withdrawAccountLayout.findViewById(R.id.tv_item);
        withdrawRecordText=(TextView)withdrawRecordLayout.findViewById(R.id.tv_item);

        noticeText = (TextView) findViewById(R.id.tv_mark);

        submitButton=(Button)findView(R.id.money_sub);

        // isAgent 1 shows the two balance boxes. Any other value, or a missing profile, hides the
        // shop row and leaves moneyText for the available balance.
        if(AccountManager.getInstance().getProfile()!=null&&AccountManager.getInstance().getProfile().getIsAgent()==1){
            showBalanceLayout();
        }else{
            hideShopLayout();
        }

    }

    private void hideShopLayout() {
        shopLayout.setVisibility(View.GONE);
    }

    private void showBalanceLayout(){
        typeText.setText("今日收益");

        TextView top=(TextView)balanceLayout.findViewById(R.id.include_top_tv);
        availableText=(TextView)balanceLayout.findViewById(R.id.include_buttom_tv);
        availableBalanceView=(RiseNumberTextView)balanceLayout.findViewById(R.id.include_tv_balance);

        top.setText("账户余额(元)");
        top.setTextColor(Color.parseColor("#484A4F"));

        // Only agent layouts set availableText and frozenText. refreshBalances writes to them only
        // on the agent path, and onMessage skips availableText when it is not set.
        availableText.setText("");
        availableText.setTextSize(18f);
        spannableText=new SpannableString(availableText.getText().toString().trim());
        spannableText.setSpan(new StyleSpan(Typeface.BOLD),0,spannableText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        availableText.setText(spannableText);

        TextView top2=(TextView)amountLayout.findViewById(R.id.include_top_tv);
        frozenText=(TextView)amountLayout.findViewById(R.id.include_buttom_tv);
        frozenBalanceView=(RiseNumberTextView)amountLayout.findViewById(R.id.include_tv_balance);

        top2.setText("待入账金额(元)");
        top2.setTextColor(Color.parseColor("#484A4F"));

        // Starts at "0.00" in bold until refreshBalances writes the real pending amount.
        frozenText.setText("0.00");
        frozenText.setTextSize(18f);
        spannableText=new SpannableString(frozenText.getText().toString().trim());
        spannableText.setSpan(new StyleSpan(Typeface.BOLD),0,spannableText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        frozenText.setText(spannableText);
    }

    @Override
    protected void initList() {
        // moneyText gets its 元 suffix around its layout text before any data arrives.
        setMoneyText(moneyText.getText().toString().trim());
        withdrawAccountText.setText("提现账户");
        withdrawRecordText.setText("提现记录");

    }

    /**
     * Appends 元 and styles only that last character, at half size. For "12.5" the text becomes
     * "12.5元", and both spans cover index 4 to 5.
     */
    private void setMoneyText(String initialText){
        SpannableString spannableText=new SpannableString(initialText+"元");
        spannableText.setSpan(new StyleSpan(Typeface.NORMAL),spannableText.length()-1,spannableText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableText.setSpan(new RelativeSizeSpan(0.5f),spannableText.length()-1,spannableText.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        moneyText.setText(spannableText);
    }


    private void refreshBalances(){
        // As in initView, a null profile takes the non-agent path.
        if(AccountManager.getInstance().getProfile()!=null&&AccountManager.getInstance().getProfile().getIsAgent()==1){
            // Agents see today's income in moneyText and the two balances below it. getBalance
            // must already be set, which onGetAccountInfoSuccess does just before calling here.
            setMoneyText(String.valueOf(AccountManager.getInstance().getBalance().getTodayIncome()));
            availableText.setText(String.valueOf(AccountManager.getInstance().getBalance().getAvailableBalance()));
            frozenText.setText(String.valueOf(AccountManager.getInstance().getBalance().getFrozenBalance()));

            // WNApplication.enabled gates the counting animation. Only the pending branch clears
            // it, so after a positive pending amount has animated, later refreshes set the text
            // directly. While it stays true, a positive available balance animates over 3000 ms on
            // every refresh.
            if(AccountManager.getInstance().getBalance().getAvailableBalance()>0&&WNApplication.enabled){
                availableBalanceView.setNumber(Float.parseFloat(AccountManager.getInstance().getBalance().getAvailableBalance()+""));
                availableBalanceView.setDuration(3000L);
                availableBalanceView.start();
            }else{
                availableBalanceView.setText(AccountManager.getInstance().getBalance().getAvailableBalance() + "");
            }

            if(AccountManager.getInstance().getBalance().getFrozenBalance()>0&&WNApplication.enabled){
                WNApplication.enabled=false;
                frozenBalanceView.setNumber(Float.parseFloat(AccountManager.getInstance().getBalance().getFrozenBalance() + ""));
                frozenBalanceView.setDuration(3000L);
                frozenBalanceView.start();
            }else{
                frozenBalanceView.setText(AccountManager.getInstance().getBalance().getFrozenBalance()+"");
            }

            noticeText.setText(AccountManager.getInstance().getBalance().getNotice());
        }else{
            // Non-agents see only the available balance, and it goes into moneyText.
            setMoneyText(String.valueOf(AccountManager.getInstance().getBalance().getAvailableBalance()));
        }

    }

    @Override
    public void handleBack() {
        super.handleBack();
    }

    @Override
    public String getDefaultTitle() {
        return "我的钱包";
    }

    @Override
    protected void initListener() {
        withdrawAccountLayout.setOnClickListener(this);
        withdrawRecordLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        amountLayout.setOnClickListener(this);
        balanceLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Shared by the withdrawal-account and withdrawal cases; the balance detail cases build
        // their own Intent.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.include_item2://提现记录
                Navigator.openWithdrawRecords(this);
                break;
            case R.id.money_balance:
                startActivity(new Intent(this, AccountBalanceDetailActivity.class));
                break;
            case R.id.money_amount:
                startActivity(new Intent(this, AccountPreBalanceDetailActivity.class));
                break;
            case R.id.include_item:
                intent.setClass(this, WithdrawAccountActivity.class);
                startActivity(intent);
                break;
            case R.id.money_sub:
                /**
                 提现时
                 */
                if(AccountManager.getInstance().getBalance()!=null){
                    List<GetAccountBalanceResp.DataEntity.WithdrawAccountListEntity> list=AccountManager.getInstance().getBalance().getWithdrawAccountList();
                    if(list!=null&&list.size()>0){
                        intent.setClass(this, WithdrawalOperationActivity.class);
                        startActivity(intent);
                    }else {
                        ToastUtil.showShort("请先设置提现账号");
                    }

                }else{
                    ToastUtil.showShort("获取提现账户失败，请稍后再试");
                }

                break;
        }
    }

    @Override
    public void onMessage(Message message) {
        switch (message.what){
            case 3012:
                // Two-decimal format, so 3.1 becomes "3.10". availableText is null for non-agents,
                // so the text is written only for agents.
                String balance = new DecimalFormat("0.00").format(AccountManager.getInstance().getBalance().getAvailableBalance());

                if(availableText!=null){
                    availableText.setText(balance);
                }
                break;
        }
    }


    /**
     * A failure, or a success with no data, shows a toast and closes the wallet; only a response
     * with data updates AccountManager and the screen.
     */
    private class AccountInfoCallback extends UserCallback.Stub{

        @Override
        public void onGetAccountInfoSuccess(GetAccountBalanceResp getAccountInfoResp) {
            if (getLoadingDialog().isShowing()){
                getLoadingDialog().dismiss();
            }
            if(getAccountInfoResp.getData()!=null){
                AccountManager.getInstance().setBalance(getAccountInfoResp.getData());
                refreshBalances();

            }else {
                ToastUtil.showShort("钱包错误，请联系客服");
                finish();
            }


        }

        @Override
        public void onGetAccountInfoFail(int resultCode, String resultJson) {
            if (getLoadingDialog().isShowing()){
                getLoadingDialog().dismiss();
            }
            // resultJson is shown directly as the toast text.
            ToastUtil.showShort(resultJson);
            finish();
        }
    }
}
