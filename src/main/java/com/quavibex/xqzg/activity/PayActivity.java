/*
 * Pays one order by account balance, WeChat or Alipay. Intent extras give the order number, amount
 * and balance; a negative balance is replaced from AccountManager's cache or, with nothing cached,
 * by a server request whose reply redraws the screen. Balance payment takes two steps: prePay
 * returns a token, PayDialogActivity collects the password, and onActivityResult sends balancePay
 * with the same order number, token, time and amount. The WeChat and Alipay paths hand
 * server-built pay info to PayResultNotifier or AliPayManager, and their outcome comes back
 * through onProgress. Callbacks and listeners stay registered until onDestroy.
 */
package com.quavibex.xqzg.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.activity.base.BasePullToRefreshActivity;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.application.BehaviorTracker;
import com.quavibex.xqzg.application.WNApplication;
import com.quavibex.xqzg.network.engine.OrderEngine;
import com.quavibex.xqzg.network.engine.UserEngine;
import com.quavibex.xqzg.network.impl.OrderCallback;
import com.quavibex.xqzg.network.impl.UserCallback;
import com.quavibex.xqzg.network.resp.BaseResp;
import com.quavibex.xqzg.network.resp.GetAccountBalanceResp;
import com.quavibex.xqzg.network.resp.GetAliPayResp;
import com.quavibex.xqzg.network.resp.GetPrepayResp;
import com.quavibex.xqzg.network.resp.GetWeixinPayResp;
import com.quavibex.xqzg.share.AliPayManager;
import com.quavibex.xqzg.share.ListenerRegistry;
import com.quavibex.xqzg.share.PayResultNotifier;
import com.quavibex.xqzg.utils.Navigator;
import com.quavibex.xqzg.utils.ToastUtil;
import com.quavibex.xqzg.widget.dialog.DialogButtonListener;
import com.quavibex.xqzg.widget.dialog.MessageDialog;

public class PayActivity extends BasePullToRefreshActivity implements ListenerRegistry.ProgressListener {

    private LinearLayout balancePayLayout;
    private LinearLayout wechatPayLayout;
    private LinearLayout aliPayLayout;
    private TextView availableBalanceView;
    private TextView payAmountView;
    /**
     * Original background and compound drawables of the balance row, saved once in initView so the
     * enabled look can be restored when initList runs again.
     */
    private Drawable balancePayBackground;
    private Drawable[] availableBalanceDrawables;

    private String orderNo;
    /**
     * Negative triggers the lookup in initData; a missing extra reads as 0, which is not negative
     * and skips the lookup.
     */
    private double balance;
    private double payAmount;
    /**
     * Seconds since the epoch, taken when prePay is sent and reused unchanged by balancePay.
     */
    private long orderTime;

    private OrderEngine orderEngine;
    private UserEngine userEngine;

    private PayCallback payCallback;
    private AccountInfoCallback accountCallback;

    /**
     * Token returned by prePay and passed to balancePay; it stays null until a prepay reply
     * arrives.
     */
    private String prepayToken;

    @Override
    public String getDefaultTitle() {
        return "订单支付";
    }

    @Override
    protected void initData() {
        orderEngine = new OrderEngine();
        payCallback = new PayCallback();
        // Registered at creation rather than in onResume, so replies are still handled while
        // PayDialogActivity covers this screen.
        orderEngine.register(payCallback);
        userEngine = new UserEngine();
        accountCallback = new AccountInfoCallback();
        userEngine.register(accountCallback);

        orderNo = getIntent().getStringExtra("orderNo");
        balance = getIntent().getDoubleExtra("balance", 0);
        payAmount = getIntent().getDoubleExtra("payAmount", 0);

        // A cached balance is used at once; otherwise the loading dialog stays up until
        // AccountInfoCallback answers.
        if(balance < 0.0){
            if (AccountManager.getInstance().getBalance() == null){
                getLoadingDialog().show();
                userEngine.getAccountInfo(AccountManager.getInstance().getMemberId());
            }else{
                balance = AccountManager.getInstance().getBalance().getAvailableBalance();
            }
        }
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_pay);
    }

    @Override
    protected void initView() {
        balancePayLayout = (LinearLayout) findView(R.id.balance_pay);
        wechatPayLayout = (LinearLayout) findView(R.id.wechat_pay);
        aliPayLayout = (LinearLayout) findView(R.id.ali_pay);

        availableBalanceView = (TextView) findView(R.id.tv_available_balance);
        payAmountView = (TextView) findView(R.id.tv_pay_amount);
        balancePayBackground = balancePayLayout.getBackground();
        availableBalanceDrawables = availableBalanceView.getCompoundDrawables();
    }

    @Override
    protected void initList() {
        // The pay page has nothing to reload, so pull-to-refresh is turned off.
        setRefreshEnabled(false);

        availableBalanceView.setText("余额支付(可用：\u00a5"+balance+")");
        payAmountView.setText("应付款：\u00a5 "+payAmount);

        // A balance below the amount disables balance payment: 50 available against 80 owed greys
        // the row and swaps the label, while 80 against 80 leaves it enabled.
        if(balance < payAmount){
            balancePayLayout.setEnabled(false);
            balancePayLayout.setBackgroundResource(R.color.sp_gray);
            availableBalanceView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_wn_pay_balance_enable,0,0,0);
            availableBalanceView.setText("余额不足( 可用\u00a5 "+balance+" )");
        }else{
            balancePayLayout.setEnabled(true);
            // Restores the look saved in initView, which matters when a fetched balance now covers
            // the amount after an earlier pass greyed the row.
            balancePayLayout.setBackgroundDrawable(balancePayBackground);
            availableBalanceView.setCompoundDrawables(availableBalanceDrawables[0], availableBalanceDrawables[1],
                    availableBalanceDrawables[2], availableBalanceDrawables[3]);
        }
    }

    @Override
    protected void initListener() {
        balancePayLayout.setOnClickListener(this);
        wechatPayLayout.setOnClickListener(this);
        aliPayLayout.setOnClickListener(this);

        // Registers for the outcome of the WeChat and Alipay flows, which arrives in onProgress.
        PayResultNotifier.getInstance().addListener(this);
        AliPayManager.getInstance().addListener(this);
    }

    @Override
    public void onClick(View view) {
        // The loading dialog is shown before dispatch; the engine callbacks dismiss it.
        getLoadingDialog().show();

        switch (view.getId()) {
            case R.id.balance_pay:
                BehaviorTracker.getInstance().report(getActivity(), 20, "余额支付", orderNo);
                // Milliseconds become whole seconds, e.g. 12345678 ms gives 12345.
                orderTime = System.currentTimeMillis()/1000;
                orderEngine.prePay(orderNo, orderTime, payAmount);
                break;
            case R.id.wechat_pay:
                BehaviorTracker.getInstance().report(getActivity(), 20, "微信支付", orderNo);
                orderEngine.weixinpay(orderNo);
                break;
            case R.id.ali_pay:
                BehaviorTracker.getInstance().report(getActivity(), 20, "阿里支付", orderNo);
                orderEngine.alipay(orderNo);
                break;
        }

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public View getScrollableContent() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        orderEngine.unregister(payCallback);
        userEngine.unregister(accountCallback);
        PayResultNotifier.getInstance().removeListener(this);
        AliPayManager.getInstance().removeListener(this);
    }

    @Override
    public void onProgress(int type, int errCode) {
        // Dismisses only if still showing, since onAliPaySuccess and onWeixinPaySuccess may
        // already have closed it.
        if(getLoadingDialog().isShowing()){
            getLoadingDialog().dismiss();
        }
        // errCode 0 counts as success: open the order list and close the fill-order and
        // goods-detail screens so going back does not return to them.
        if(errCode == 0){
            Navigator.toMyOrder(this, 2);
            WNApplication.getInstance().finishActivity(FillOrdersActivity.class);
            WNApplication.getInstance().finishActivity(GoodsDetailActivity.class);
            finish();
        }else{
            ToastUtil.showRes(R.string.goods_buy_fail);
        }

    }

    @Override
    public void onBackPressed() {
        // Leaving without paying also closes the order list and detail screens, then opens the
        // order list with a different argument than the success path uses.
        super.onBackPressed();
        WNApplication.getInstance().finishActivity(FillOrdersActivity.class);
        WNApplication.getInstance().finishActivity(GoodsDetailActivity.class);
        WNApplication.getInstance().finishActivity(MyOrderActivity.class);
        WNApplication.getInstance().finishActivity(MyOrderDetailActivity.class);
        Navigator.toMyOrder(this, 1);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4097 matches the request code used when onPrepaySuccess starts PayDialogActivity.
        if(resultCode == RESULT_OK && requestCode == 4097){
            String password = data.getStringExtra("payPwd");

            // The password is checked before sending: empty or shorter than six characters stops
            // here, so "12345" is rejected and "123456" goes through.
            if (TextUtils.isEmpty(password)) {
                ToastUtil.showShort("请输入支付密码");
                return;
            } else if (password.length() < 6) {
                ToastUtil.showShort("支付密码少于六位");
                return;
            }
            orderEngine.balancePay(orderNo, prepayToken,
                    orderTime, password, payAmount);

            // The loading dialog covers the wait for onBalancePaySuccess or onBalancePayFail.
            getLoadingDialog().show();
        }
    }

    class PayCallback extends OrderCallback.Stub{
        final PayActivity activity = PayActivity.this;

        @Override
        public void onPrepaySuccess(GetPrepayResp resp) {
            getLoadingDialog().dismiss();

            // The token is read from getInvalid; an empty value stops the flow before the password
            // dialog opens.
            prepayToken = resp.getData().getInvalid();

            if (TextUtils.isEmpty(prepayToken)) {
                ToastUtil.showShort("余额支付校验失败！");
                return;
            }

            Intent intent = new Intent(PayActivity.this, PayDialogActivity.class);
            // Balance and amount are passed so the dialog can display them.
            intent.putExtra("balance", balance);
            intent.putExtra("payAmount", payAmount);
            startActivityForResult(intent,4097);
        }

        @Override
        public void onPrepayFail(int errCode, String msg) {
            getLoadingDialog().dismiss();

            // Error code 2000 opens a one-button dialog whose listener leads to payment-password
            // setup instead of a toast; any other code shows the server message.
            if (errCode == 2000) {
                MessageDialog messageDialog = new MessageDialog(PayActivity.this)
                        .buttonCount(1);
                ((MessageDialog) messageDialog
                        .content("为保障您的资金安全，请设置支付密码！")
                        .titleVisible(false)
                        .dividerHeight(0)
                        .contentGravity(17)
                        .contentTextSize(14.0F)
                        .buttonTexts(new String[]{"前往设置"}))
                        .buttonBackgrounds(new int[]{R.drawable.btn_normal_selector});
                messageDialog.setButtonListeners(new DialogButtonListener[]{
                        new PayPasswordSetupListener(this, messageDialog)});
                messageDialog.show();

            } else {
                ToastUtil.showShort(msg);
            }
        }

        @Override
        public void onBalancePaySuccess(BaseResp resp) {
            getLoadingDialog().dismiss();
            // Refreshes the cached account data so later screens see the reduced balance.
            AccountManager.getInstance().refreshAccountInfo();

            Navigator.toMyOrder(PayActivity.this, 2);
            finish();
        }

        @Override
        public void onBalancePayFail(int errCode, String msg) {
            getLoadingDialog().dismiss();
            ToastUtil.showShort(msg);
        }

        @Override
        public void onAliPaySuccess(GetAliPayResp resp) {
            // The server-built pay info is set before pay() starts the Alipay flow; its result
            // returns through onProgress.
            AliPayManager.getInstance().setPayInfo(resp.getData().getPayInfo());
            AliPayManager.getInstance().pay();

            if (getLoadingDialog().isShowing()) {
                getLoadingDialog().dismiss();
            }
        }

        @Override
        public void onAliPayFail(int errCode, String msg) {
            if (getLoadingDialog().isShowing()) {
                getLoadingDialog().dismiss();
            }
            // Failure shows a fixed hint pointing to the other method instead of the server
            // message; the WeChat failure does the reverse.
            ToastUtil.showShort("当前使用支付宝支付的用户过多,请使用微信支付!");
        }

        @Override
        public void onWeixinPaySuccess(GetWeixinPayResp resp) {
            PayResultNotifier.WeixinPayInfo weixinPayInfo =
                    new PayResultNotifier.WeixinPayInfo(resp.getData());

            PayResultNotifier.getInstance().setPayInfo(weixinPayInfo);
            PayResultNotifier.getInstance().pay();

            if (getLoadingDialog().isShowing()) {
                getLoadingDialog().dismiss();
            }
        }

        @Override
        public void onWeixinPayFail(int errCode, String msg) {
            if (getLoadingDialog().isShowing()) {
                getLoadingDialog().dismiss();
            }
            ToastUtil.showShort("当前使用微信支付的用户过多,请使用支付宝支付!");
        }
    }

    /**
     * 获取账户余额返回
     */
    private class AccountInfoCallback extends UserCallback.Stub {
        @Override
        public void onGetAccountInfoSuccess(GetAccountBalanceResp resp) {
            getLoadingDialog().dismiss();

            // A null reply leaves balance and the screen as initList already drew them.
            if (resp == null || resp.getData() == null) {
                return;
            }

            // Caching the balance lets later pay screens started with a negative balance skip this
            // request.
            AccountManager.getInstance().setBalance(resp.getData());
            balance = resp.getData().getAvailableBalance();

            // Running initList again redraws the labels and the enabled state with the fetched
            // balance.
            initList();

        }

        @Override
        public void onGetAccountInfoFail(int errCode, String msg) {
            getLoadingDialog().dismiss();
            ToastUtil.showShort(msg);
        }
    }

}
