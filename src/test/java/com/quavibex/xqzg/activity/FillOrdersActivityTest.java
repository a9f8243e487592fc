/*
 * Drives goods detail's Buy flow into FillOrdersActivity against a ShopServer started for each
 * test, then checks the address, count, freight and total before and after a coupon choice. setUp
 * signs in the demo account and adds an address through UserEngine, so the fill-order screen has
 * one to show. The package-visible static helpers are shared with other tests; for example,
 * LoginActivityTest calls toastText. Every network step is followed by AppTestSupport.awaitIdle so
 * callbacks run before the assertions.
 */
package com.quavibex.xqzg.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.quavibex.xqzg.AppTestSupport;
import com.quavibex.xqzg.R;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.model.OrderResp;
import com.quavibex.xqzg.network.engine.OrderEngine;
import com.quavibex.xqzg.network.engine.UserEngine;
import com.quavibex.xqzg.network.impl.OrderCallback;
import com.quavibex.xqzg.network.req.AddressReq;
import com.quavibex.xqzg.network.resp.GetOrderListResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.ShopServer;

/**
 * Jobs 15 and 18: Buy (goods detail's spec picker) with a spec and a quantity reaches the fill-order screen
 * with the default address, the freight and the total from the server; picking a coupon there
 * lowers the total.
 */
@RunWith(RobolectricTestRunner.class)
public class FillOrdersActivityTest {

    /**
     * Started in setUp and stopped in tearDown, so each test gets a fresh server.
     */
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        AppTestSupport.signInDemo();
        // addAddress reads the member id from AccountManager, so it must run after signing in.
        addAddress();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void buyWithSpecAndQuantityFillsTheOrderAndACouponLowersTheTotal() {
        FillOrdersActivity activity = openFillOrders(101, 0, 2);
        assertEquals("张三", text(activity, R.id.view_addr_name));
        assertEquals("x2", text(activity, R.id.goods_count));
        // 2 × 39.90 = 79.80 is under the free-shipping line: 10 + 2 per kg over the first of 5 kg.
        assertEquals("+ ¥ 18.0", text(activity, R.id.tv_trans_fee));
        // The register coupon (50 − 10) is applied at once.
        assertEquals("87.8", text(activity, R.id.tv_buy_details_total));

        // With first = false the bottom button clears the coupon, dropping the 10 discount: 79.8 +
        // 18.0 = 97.8.
        pickCoupon(activity, false);
        assertEquals("97.8", text(activity, R.id.tv_buy_details_total));
        // With first = true the first listed coupon is picked again, bringing the discount back:
        // 97.8 − 10 = 87.8.
        pickCoupon(activity, true);
        assertEquals("87.8", text(activity, R.id.tv_buy_details_total));
    }

    /**
     * Goods detail's Buy: the pay check opens the spec picker; spec, then quantity, then confirm;
     * returns the fill-order screen it starts.
     */
    static FillOrdersActivity openFillOrders(int goodsId, int spec, int count) {
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent().putExtra("good_id", goodsId)).setup().get();
        // Waits for the goods request so the Buy button and the spec picker have data.
        AppTestSupport.awaitIdle();
        // Buy runs the pay check first, which is why a second wait comes before the picker is
        // expected on screen.
        detail.findViewById(R.id.buy).performClick();
        AppTestSupport.awaitIdle();
        View picker = detail.findViewById(R.id.selectgoodsview);
        assertTrue(picker.isShown());
        ((ViewGroup) picker.findViewById(R.id.goods_specifications)).getChildAt(spec).performClick();
        // The picker starts at quantity 1, so count − 1 taps reach count; count 2 taps once,
        // giving the "x2" the test expects.
        for (int i = 1; i < count; i++) {
            picker.findViewById(R.id.increase_goods).performClick();
        }
        picker.findViewById(R.id.btn_confirm).performClick();
        // Robolectric only records started intents, so the confirm's intent is looked up and then
        // replayed into a freshly built FillOrdersActivity.
        Intent fill = next(detail, FillOrdersActivity.class);
        FillOrdersActivity activity = Robolectric.buildActivity(FillOrdersActivity.class, fill).setup().get();
        AppTestSupport.awaitIdle();
        return activity;
    }

    private static void pickCoupon(FillOrdersActivity activity, boolean first) {
        activity.findViewById(R.id.rl_coupons).performClick();
        // rl_coupons starts SelectCouponActivity for a result; the recorded request supplies the
        // selector's intent and is also the request that gets answered.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        SelectCouponActivity select = Robolectric.buildActivity(SelectCouponActivity.class, pick.intent).setup().get();
        AppTestSupport.awaitIdle();
        if (first) {
            RecyclerView list = (RecyclerView) select.findViewById(R.id.recyclerview);
            // The RecyclerView binds view holders only after it is measured and laid out; without
            // this, findViewHolderForAdapterPosition(0) returns null.
            list.measure(0, 0);
            list.layout(0, 0, 480, 800);
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
        } else {
            select.findViewById(R.id.bottom_layout).performClick();
        }
        // Passes the selector's result intent back with RESULT_OK; Robolectric delivers it to the
        // fill-order screen's onActivityResult.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
    }

    static Intent next(Activity from, Class<?> target) {
        Intent intent;
        // Drains the started intents in order until one names the target class, skipping intents
        // with no component. Drained intents are used up, so later getNextStartedActivity calls
        // won't see them. If the queue empties, the test fails.
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(target.getName())) {
                return intent;
            }
        }
        throw new AssertionError("not started: " + target.getSimpleName());
    }

    /** The app's toasts carry their text in their own view. */
    static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        // Returns null when no toast has been shown; otherwise it reads toast_msg from the toast's
        // own view.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_msg)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // Setup steps done through the app's own engines: sign in as the demo account, give it a pay
    // password (as SetPayPasswordActivity does), add an address, list orders.

    static void savePayPassword(String payPwd) {
        new UserEngine().savePayPwd(AccountManager.getInstance().getMemberId(), "123456", payPwd);
        // Waits for the save request; its result is not checked.
        AppTestSupport.awaitIdle();
    }

    static void addAddress() {
        new UserEngine().addAddress(new AddressReq(AccountManager.getInstance().getMemberId(), "张三", "广东省", 440000,
                "深圳市", 440300, "南山区", 440305, "科技园1号", "13812345678"));
        // Waits for the request to finish so the address exists before a fill-order screen opens.
        AppTestSupport.awaitIdle();
    }

    static List<OrderResp> orders(String status) {
        OrderEngine engine = new OrderEngine();
        OrderListCallback callback = new OrderListCallback();
        // The callback is registered on a fresh engine for page 1 of the given status, and
        // unregistered after the wait so later requests cannot add to its list.
        engine.register(callback);
        engine.getOrderList(AccountManager.getInstance().getMemberId(), status, 1);
        AppTestSupport.awaitIdle();
        engine.unregister(callback);
        return callback.orders;
    }

    static class OrderListCallback extends OrderCallback.Stub {
        final List<OrderResp> orders = new ArrayList<OrderResp>();

        @Override
        public void onGetOrderListSuccess(GetOrderListResp resp) {
            // Success is the only callback overridden, so when no success arrives the returned
            // list stays empty.
            orders.addAll(resp.getData().getResult());
        }
    }
}
