/*
 * Tests the cashier screen reached from the fill-order screen, using helpers in
 * FillOrdersActivityTest for setup, toasts and order listings. setUp signs in the demo account,
 * adds an address and saves pay password 246810 before each test. openCashier submits one order
 * and builds PayActivity from the intent it started, and enterPassword plays the password screen
 * and returns its result to the cashier. Both helpers are static and package-visible;
 * MyOrderJobsTest uses enterPassword.
 */
package com.quavibex.xqzg.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.quavibex.xqzg.AppTestSupport;
import com.quavibex.xqzg.R;
import com.quavibex.xqzg.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.ShopServer;

/**
 * Job 16: the order from the fill-order screen is paid at the cashier. The balance pays it with
 * the right pay password and refuses a wrong one; WeChat and Alipay come back unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        AppTestSupport.signInDemo();
        FillOrdersActivityTest.addAddress();
        FillOrdersActivityTest.savePayPassword("246810");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void balancePaysWithTheRightPasswordOnly() {
        PayActivity pay = openCashier();
        pay.findViewById(R.id.balance_pay).performClick();
        AppTestSupport.awaitIdle();
        // The balance click started the password screen for a result; the same IntentForResult
        // serves both attempts below.
        ShadowActivity.IntentForResult dialog = shadowOf(pay).getNextStartedActivityForResult();

        // A wrong password must leave the order in wait_pay and show the error toast.
        enterPassword(pay, dialog, "135790");
        assertEquals("支付密码错误", FillOrdersActivityTest.toastText());
        assertEquals(1, FillOrdersActivityTest.orders("wait_pay").size());

        enterPassword(pay, dialog, "246810");
        // On success the cashier starts MyOrderActivity on page 2, and the order moves from
        // wait_pay to wait_ship.
        assertEquals(2, FillOrdersActivityTest.next(pay, MyOrderActivity.class).getIntExtra("key-select-page", 0));
        assertEquals(0, FillOrdersActivityTest.orders("wait_pay").size());
        assertEquals(1, FillOrdersActivityTest.orders("wait_ship").size());
    }

    @Test
    public void weChatAndAlipayComeBackUnpaid() throws Exception {
        PayActivity pay = openCashier();
        pay.findViewById(R.id.wechat_pay).performClick();
        AppTestSupport.awaitIdle();
        Intent answer = FillOrdersActivityTest.next(pay, WXPayEntryActivity.class);
        // The entry activity is built from the intent the cashier started, as on return from the
        // payment app; the cashier then shows goods_buy_fail.
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
        assertEquals(pay.getString(R.string.goods_buy_fail), FillOrdersActivityTest.toastText());

        // Resetting the toasts makes the next toastText read only the toast from the second
        // payment.
        ShadowToast.reset();
        pay.findViewById(R.id.ali_pay).performClick();
        AppTestSupport.awaitIdle();
        // The extra 200 ms sleep and second drain leave time for work the ali_pay click runs off
        // the main looper.
        Thread.sleep(200);
        AppTestSupport.awaitIdle();
        assertEquals(pay.getString(R.string.goods_buy_fail), FillOrdersActivityTest.toastText());
        assertEquals(1, FillOrdersActivityTest.orders("wait_pay").size());
    }

    /** Buy one of goods 101, submit the order from the fill-order screen, open the cashier. */
    static PayActivity openCashier() {
        FillOrdersActivity fill = FillOrdersActivityTest.openFillOrders(101, 0, 1);
        fill.findViewById(R.id.btn_go_pay).performClick();
        AppTestSupport.awaitIdle();
        Intent cashier = FillOrdersActivityTest.next(fill, PayActivity.class);
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, cashier).setup().get();
        AppTestSupport.awaitIdle();
        return pay;
    }

    /** Types the six digits into the pay-password screen and hands its answer back. */
    static void enterPassword(PayActivity pay, ShadowActivity.IntentForResult dialog, String digits) {
        PayDialogActivity entry = Robolectric.buildActivity(PayDialogActivity.class, dialog.intent).setup().get();
        ViewGroup grid = (ViewGroup) entry.findViewById(R.id.grid_pwd_view);
        ((EditText) grid.getChildAt(0)).setText(digits);
        // PayDialogActivity was built by hand, so its result intent is handed to the cashier with
        // RESULT_OK.
        shadowOf(pay).receiveResult(dialog.intent, Activity.RESULT_OK, shadowOf(entry).getResultIntent());
        AppTestSupport.awaitIdle();
    }
}
