/*
 * Tests setting and resetting the pay password through the settings screens, then paying an order
 * from the balance with the new password. The payment setup goes through the app's own UserEngine
 * and OrderEngine rather than the UI. buildOrder adds an address, reads the default address id
 * through a registered callback, builds one order and returns the first unpaid order; unpaidOrders
 * lists wait_pay orders the same way. Each engine call is followed by awaitIdle, so the callback
 * has filled its field before it is read and unregistered.
 */
package com.quavibex.xqzg.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.quavibex.xqzg.AppTestSupport;
import com.quavibex.xqzg.R;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.model.OrderResp;
import com.quavibex.xqzg.network.impl.OrderCallback;
import com.quavibex.xqzg.network.req.AddressReq;
import com.quavibex.xqzg.network.resp.GetOrderListResp;
import com.quavibex.xqzg.network.engine.OrderEngine;
import com.quavibex.xqzg.network.engine.UserEngine;
import com.quavibex.xqzg.network.impl.UserCallback;
import com.quavibex.xqzg.network.resp.AddressResp;
import com.quavibex.xqzg.network.req.AddOrderReq;
import com.quavibex.xqzg.network.req.OrderItemReq;
import com.quavibex.xqzg.utils.Navigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubserver.ShopServer;

/**
 * Settings offer to set the missing pay password; set with the login password, it lets a balance
 * payment of an order pass.
 */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordTest {

    private ShopServer server;

    @Before
    public void signIn() throws Exception {
        server = AppTestSupport.startServer();
        AppTestSupport.signInDemo();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aPayPasswordSetWithTheLoginPasswordLetsABalancePaymentPass() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Position 2 of the settings list is passed straight to onItemClick, with no view.
        settings.onItemClick(null, 2);
        AppTestSupport.awaitIdle();
        ArrayList<View> setUp = new ArrayList<View>();
        // The dialog button is found by its displayed text; get(0) throws
        // IndexOutOfBoundsException if no view matches.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(setUp, "前往设置", View.FIND_VIEWS_WITH_TEXT);
        setUp.get(0).performClick();
        Intent set = shadowOf(settings).getNextStartedActivity();
        // The intent must carry type 3; the reset flow below reaches the same screen in another
        // mode.
        assertEquals(3, set.getIntExtra("type", 0));

        SetPayPasswordActivity screen = Robolectric.buildActivity(SetPayPasswordActivity.class, set).setup().get();
        ((EditText) screen.findViewById(R.id.login_pwd)).setText("123456");
        ((EditText) screen.findViewById(R.id.pay_pwd)).setText("654321");
        ((EditText) screen.findViewById(R.id.confirm_pwd)).setText("654321");
        screen.findViewById(R.id.confirm).performClick();
        AppTestSupport.awaitIdle();
        assertEquals("设置支付密码成功", FillOrdersActivityTest.toastText());

        OrderResp order = buildOrder();
        // The settings activity is the starter, so the cashier intent is read from its shadow.
        Navigator.openPay(settings, order.getOrderNum(), 500, order.getOrderAmount());
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        AppTestSupport.awaitIdle();
        pay.findViewById(R.id.balance_pay).performClick();
        AppTestSupport.awaitIdle();
        // The password screen is not built: a result carrying payPwd 654321 is handed straight to
        // the cashier.
        Intent ask = shadowOf(pay).getNextStartedActivity();
        shadowOf(pay).receiveResult(ask, Activity.RESULT_OK, new Intent().putExtra("payPwd", "654321"));
        AppTestSupport.awaitIdle();
        // Success shows as a start of MyOrderActivity and an empty wait_pay listing.
        assertEquals(MyOrderActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, unpaidOrders().size());
    }

    @Test
    public void aForgottenPayPasswordIsResetWithAnSmsCode() {
        ModifyPwdActivity modify = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();
        modify.findViewById(R.id.forget_pwd).performClick();
        SetPayPasswordActivity screen = Robolectric.buildActivity(SetPayPasswordActivity.class,
                shadowOf(modify).getNextStartedActivity()).setup().get();
        // the reset mode shows the phone and code fields, not the login password
        assertTrue(screen.findViewById(R.id.et_phone_num).isShown());
        assertFalse(screen.findViewById(R.id.login_pwd).isShown());

        ((EditText) screen.findViewById(R.id.et_phone_num)).setText("13800000000");
        // btn_message asks the server for a code; lastCode reads back the code the server issued
        // for the number typed.
        screen.findViewById(R.id.btn_message).performClick();
        AppTestSupport.awaitIdle();
        ((EditText) screen.findViewById(R.id.et_confirm_num)).setText(server.lastCode("13800000000"));
        ((EditText) screen.findViewById(R.id.pay_pwd)).setText("112233");
        ((EditText) screen.findViewById(R.id.confirm_pwd)).setText("112233");
        screen.findViewById(R.id.confirm).performClick();
        AppTestSupport.awaitIdle();
        assertEquals("修改密码成功！", FillOrdersActivityTest.toastText());
    }

    private static OrderResp buildOrder() {
        int memberId = AccountManager.getInstance().getMemberId();
        UserEngine users = new UserEngine();
        users.addAddress(new AddressReq(memberId, "张三", "广东省", 440000, "深圳市", 440300, "南山区", 440305, "科技园1号", "13812345678"));
        AppTestSupport.awaitIdle();
        // The callback is registered only around getDefaultAddress, so id is the default address's
        // id; if no success arrives, id stays 0.
        DefaultAddressCallback address = new DefaultAddressCallback();
        users.register(address);
        users.getDefaultAddress(memberId);
        AppTestSupport.awaitIdle();
        users.unregister(address);

        OrderItemReq item = new OrderItemReq();
        item.setGoods_id(101);
        item.setProduct_id(1011);
        item.setNum(1);
        AddOrderReq req = new AddOrderReq();
        req.setMember_id(memberId);
        req.setAddress_id(address.id);
        // The order holds one item: one unit of goods 101, product 1011.
        req.setOrderItemList(Collections.singletonList(item));
        new OrderEngine().addOrder(req);
        AppTestSupport.awaitIdle();
        // get(0) takes the first unpaid order as the one just built; an empty list throws.
        return unpaidOrders().get(0);
    }

    private static List<OrderResp> unpaidOrders() {
        OrderEngine engine = new OrderEngine();
        OrderListCallback callback = new OrderListCallback();
        engine.register(callback);
        // Only page 1 of wait_pay is read.
        engine.getOrderList(AccountManager.getInstance().getMemberId(), "wait_pay", 1);
        AppTestSupport.awaitIdle();
        engine.unregister(callback);
        // orders holds whatever the success callback added before unregistering, and stays empty
        // if the call failed.
        return callback.orders;
    }

    /**
     * As a concrete class extending OrderCallback.Stub, this overrides only the list success;
     * orders is never cleared, so results from repeated calls would accumulate.
     */
    static class OrderListCallback extends OrderCallback.Stub {
        final List<OrderResp> orders = new ArrayList<OrderResp>();

        @Override
        public void onGetOrderListSuccess(GetOrderListResp resp) {
            orders.addAll(resp.getData().getResult());
        }
    }

    /**
     * id starts at 0 and is set from addr_id of the success response.
     */
    static class DefaultAddressCallback extends UserCallback.Stub {
        int id;

        @Override
        public void getDefaultAddressSuccess(AddressResp resp) {
            id = resp.getData().getAddr_id();
        }
    }
}
