/*
 * Exercises the wallet screens of members signed in against a local ShopServer. It covers the
 * balance, the balance detail, withdrawals and their records, the income and expense list, and the
 * coupons. Tests move from screen to screen by clicking and then building the started Intent
 * through next, which also checks the target class. Figures come from server replies, so each
 * check follows awaitIdle. The expected numbers follow from the starting balances, 500 for the
 * demo member and 100 for the team member, and from the amounts each test spends.
 */
package com.quavibex.xqzg.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quavibex.xqzg.AppTestSupport;
import com.quavibex.xqzg.R;
import com.quavibex.xqzg.adapter.CouponAdapter;
import com.quavibex.xqzg.application.AccountManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import stubserver.ShopServer;

/**
 * The wallet of the demo account (balance 500): it shows the server's balance and opens its
 * records; a withdrawal above the balance is refused, a valid one shows success and is listed.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    private ShopServer server;

    /**
     * Each test gets a fresh server with the demo member signed in. Tests that need the team
     * member sign in again on top of that.
     */
    @Before
    public void signIn() throws Exception {
        server = AppTestSupport.startServer();
        AppTestSupport.signInDemo();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * The balance request made on opening is answered before any text is read.
     */
    private MyMoneyActivity openWallet() {
        MyMoneyActivity wallet = Robolectric.buildActivity(MyMoneyActivity.class).setup().get();
        AppTestSupport.awaitIdle();
        return wallet;
    }

    /**
     * Fails at once if from started a different screen. It then builds the started screen from
     * that same Intent so it keeps its extras.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void theWalletShowsTheServersBalanceAndItsRecordsPage() {
        MyMoneyActivity wallet = openWallet();
        // The balance tile is an included layout, so its value is looked up inside the tile rather
        // than across the whole screen.
        TextView available = (TextView) wallet.findViewById(R.id.money_balance).findViewById(R.id.include_buttom_tv);
        assertEquals("500.0", available.getText().toString());

        wallet.findViewById(R.id.money_balance).performClick();
        AccountBalanceDetailActivity details = next(wallet, AccountBalanceDetailActivity.class);
        // 200 ms of main-looper time lets the detail screen start its first load, and awaitIdle
        // lets that load finish. It lands on page 1 and, with no records yet, shows the empty-list
        // toast.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        AppTestSupport.awaitIdle();
        assertEquals(1, details.pageIndex);
        assertEquals("当前没有账户明细哦！", FillOrdersActivityTest.toastText());
    }

    /** Sets up the withdraw account from the wallet and confirms it. */
    private static void addWithdrawAccount(MyMoneyActivity wallet, String name, String alipay) {
        // Every withdrawal in these tests is preceded by setting up the account here.
        wallet.findViewById(R.id.include_item).performClick();
        WithdrawAccountActivity account = next(wallet, WithdrawAccountActivity.class);
        ((EditText) account.findViewById(R.id.account_setname)).setText(name);
        ((EditText) account.findViewById(R.id.account_setaccount)).setText(alipay);
        account.findViewById(R.id.account_finish).performClick();
        // Finishing opens a confirmation dialog. Its first bottom button submits the account, and
        // awaitIdle lets the save reach the server.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_buttom_button1).performClick();
        AppTestSupport.awaitIdle();
    }

    @Test
    public void aWithdrawalAboveTheBalanceIsRefusedAndAValidOneIsListed() {
        MyMoneyActivity wallet = openWallet();
        addWithdrawAccount(wallet, "演示用户", "demo@alipay");

        wallet.findViewById(R.id.money_sub).performClick();
        WithdrawalOperationActivity withdraw = next(wallet, WithdrawalOperationActivity.class);
        EditText amount = (EditText) withdraw.findViewById(R.id.withdrawals_money_tv);
        // 600 is above the 500 balance. The toast is checked with no awaitIdle, so the refusal
        // happens on the click itself.
        amount.setText("600");
        withdraw.findViewById(R.id.withdrawals_money_sub).performClick();
        assertEquals("输入的金额大于可提现金额", FillOrdersActivityTest.toastText());

        amount.setText("100");
        withdraw.findViewById(R.id.withdrawals_money_sub).performClick();
        AppTestSupport.awaitIdle();
        assertEquals(WithdrawSuccessActivity.class.getName(),
                shadowOf(withdraw).getNextStartedActivity().getComponent().getClassName());
        // 500 - 100 = 400, read from the account manager once the withdrawal's reply has been
        // handled.
        assertEquals(400.0, AccountManager.getInstance().getBalance().getAvailableBalance(), 0.001);

        // The records open on page 1; with one page there is nothing more to load.
        wallet.findViewById(R.id.include_item2).performClick();
        DepositRecordActivity records = next(wallet, DepositRecordActivity.class);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        AppTestSupport.awaitIdle();
        // One withdrawal gives one record. A single page leaves the adapter not loading anything
        // more.
        assertEquals(1, records.adapter.getNormalItemCount());
        assertTrue(!records.adapter.isLoading());

        // The pending withdrawal's progress: applied, now being checked.
        shownRow((RecyclerView) records.getScrollableContent()).performClick();
        DepositProgressActivity progress = next(records, DepositProgressActivity.class);
        AppTestSupport.awaitIdle();
        assertEquals("提现金额：100.0", FillOrdersActivityTest.text(progress, R.id.deposit_money));
        assertEquals("审核中", FillOrdersActivityTest.text(progress, R.id.hint1));
        assertTrue(FillOrdersActivityTest.text(progress, R.id.supply_time).startsWith("申请时间:"));
        // A withdrawal still under review has no check time and no refusal, so both sections stay
        // hidden.
        assertEquals(View.GONE, progress.findViewById(R.id.check_time).getVisibility());
        assertEquals(View.GONE, progress.findViewById(R.id.refused_ll).getVisibility());

        // The balance detail lists it as a withdrawal with the balance after it.
        View row = firstBalanceRecord(wallet);
        // Rows are newest first, so row 0 is this withdrawal: -100.0, leaving 400.0.
        assertEquals("提现", ((TextView) row.findViewById(R.id.type)).getText().toString());
        assertEquals("-100.0", ((TextView) row.findViewById(R.id.amount)).getText().toString());
        assertEquals("账户余额:400.0", ((TextView) row.findViewById(R.id.balance)).getText().toString());
    }

    @Test
    public void aMemberWhoIsNoAgentWithdrawsAndTheWalletShowsWhatIsLeft() {
        AppTestSupport.signIn("13800000001"); // 小王, a member of the team, not an agent (balance 100)
        // The controller is kept so the same wallet can be paused and resumed later.
        ActivityController<MyMoneyActivity> controller = Robolectric.buildActivity(MyMoneyActivity.class).setup();
        AppTestSupport.awaitIdle();
        MyMoneyActivity wallet = controller.get();
        assertEquals("100.0元", FillOrdersActivityTest.text(wallet, R.id.money_number));
        addWithdrawAccount(wallet, "小王", "wang@alipay");

        wallet.findViewById(R.id.money_sub).performClick();
        WithdrawalOperationActivity withdraw = next(wallet, WithdrawalOperationActivity.class);
        ((EditText) withdraw.findViewById(R.id.withdrawals_money_tv)).setText("30");
        withdraw.findViewById(R.id.withdrawals_money_sub).performClick();
        AppTestSupport.awaitIdle();
        assertEquals(WithdrawSuccessActivity.class.getName(),
                shadowOf(withdraw).getNextStartedActivity().getComponent().getClassName());

        // Resuming has to refresh the figure. 100 - 30 = 70, so a wallet still showing the opening
        // 100.0 fails the check.
        controller.pause().resume();
        AppTestSupport.awaitIdle();
        assertTrue(!wallet.isFinishing());
        assertEquals("70.0元", FillOrdersActivityTest.text(wallet, R.id.money_number));
    }

    @Test
    public void aBalancePaymentIsOutgoingInTheBalanceDetailAndAPurchaseInTheRecords() {
        payAnAppleOrderWithBalance();
        MyMoneyActivity wallet = openWallet();
        View row = firstBalanceRecord(wallet);
        assertEquals("余额支付", ((TextView) row.findViewById(R.id.type)).getText().toString());
        // 39.9 for the apples plus 14 freight = 53.9, shown negative as money going out.
        assertEquals("-53.9", ((TextView) row.findViewById(R.id.amount)).getText().toString());

        // The income and expense records (the career tab's 收支明细) list it as a purchase.
        PaymentRecordActivity records = Robolectric.buildActivity(PaymentRecordActivity.class).setup().get();
        AppTestSupport.awaitIdle();
        View record = shownRow((RecyclerView) records.findViewById(R.id.rv));
        assertEquals("购物", ((TextView) record.findViewById(R.id.record_Withdrawals_tv)).getText().toString());
        // The same 53.9 appears here with two decimals.
        assertEquals("-53.90", ((TextView) record.findViewById(R.id.record_monry_tv)).getText().toString());
    }

    @Test
    public void todaysIncomeIsTheProfitOfATeamMembersPurchaseToday() {
        AppTestSupport.signIn("13800000001"); // 小王, of the demo member's team
        // The team member makes the purchase. The demo member signs back in and sees the 4.0
        // profit as today's income.
        payAnAppleOrderWithBalance(); // the demo member earns goods 101's profit, 4.0
        AppTestSupport.signInDemo();
        assertEquals("4.0元", FillOrdersActivityTest.text(openWallet(), R.id.money_number));
    }

    /** The signed-in member buys one bag of apples (goods 101, 39.9 and 14 freight) and pays from the balance. */
    private static void payAnAppleOrderWithBalance() {
        FillOrdersActivityTest.addAddress();
        // This password must match the one entered at the cashier below.
        FillOrdersActivityTest.savePayPassword("246810");
        PayActivity pay = PayActivityTest.openCashier();
        pay.findViewById(R.id.balance_pay).performClick();
        AppTestSupport.awaitIdle();
        // The balance button starts the password screen for a result, and enterPassword completes
        // the payment with that Intent.
        PayActivityTest.enterPassword(pay, shadowOf(pay).getNextStartedActivityForResult(), "246810");
    }

    @Test
    public void eachCouponTabListsItsOwnCoupons() {
        CouponsActivity coupons = Robolectric.buildActivity(CouponsActivity.class).setup().get();
        int[] listed = new int[3];
        // Each tab is shown in turn, and its list is counted after the load that showing it
        // triggers.
        for (int i = 0; i < 3; i++) {
            ((ViewPager) coupons.findViewById(R.id.viewpager)).setCurrentItem(i, false);
            AppTestSupport.awaitIdle();
            listed[i] = ((CouponAdapter) couponList(coupons, i).getAdapter()).getNormalItemCount();
        }
        // The demo account's two sign-up coupons are unused, valid from today.
        assertArrayEquals(new int[] {2, 0, 0}, listed);
        ((ViewPager) coupons.findViewById(R.id.viewpager)).setCurrentItem(0, false);
        AppTestSupport.awaitIdle();
        // The sign-up coupons are valid from today, so the date line starts with today in this
        // format.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        View coupon = shownRow(couponList(coupons, 0));
        assertTrue(((TextView) coupon.findViewById(R.id.coupon_date)).getText().toString().startsWith("有效日期：" + today));
    }

    private static RecyclerView couponList(CouponsActivity coupons, int tab) {
        // Fragments are matched by their index argument, not by list position. The method returns
        // null when no fragment has that tab.
        for (Fragment f : coupons.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("index") == tab) {
                return (RecyclerView) f.getView().findViewById(R.id.recyclerview);
            }
        }
        return null;
    }

    private static View shownRow(RecyclerView list) {
        // The list is given a 480 x 800 size so that the first row gets a bound view holder.
        AppTestSupport.layout(list, 480, 800);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    /** Opens the balance detail from the wallet's balance and answers its first (newest) record. */
    private static View firstBalanceRecord(MyMoneyActivity wallet) {
        wallet.findViewById(R.id.money_balance).performClick();
        AccountBalanceDetailActivity details = next(wallet, AccountBalanceDetailActivity.class);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        AppTestSupport.awaitIdle();
        // Uses the same 200 ms wait and awaitIdle as the first test before reading row 0.
        return shownRow((RecyclerView) details.findViewById(R.id.swipe_refresh_layout));
    }
}
