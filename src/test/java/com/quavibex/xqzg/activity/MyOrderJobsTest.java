/*
 * Drives the order screens after purchase through Robolectric against a local ShopServer. Order
 * state is seeded by posting JSON straight to the server, and each test then checks both the text
 * on screen and the server's order record. signIn runs before every test: it starts the server,
 * signs in the demo account, points the image uploader at the server and adds one address, whose
 * id every built order uses. buy, received and detail create orders in a given state and open
 * their detail screen, and open builds each next screen from the intent the previous one started.
 * status, find and ordersIn read the server's view through post, which fails the test on any
 * response whose code is not 0.
 */
package com.quavibex.xqzg.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quavibex.xqzg.AppTestSupport;
import com.quavibex.xqzg.OneRowProvider;
import com.quavibex.xqzg.R;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.application.ImageUploader;
import com.quavibex.xqzg.application.InitManager;
import com.quavibex.xqzg.thirdparty.selectImage.SelectImageActivity;
import com.quavibex.xqzg.utils.Navigator;
import com.quavibex.xqzg.utils.PrefsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import stubserver.ShopServer;

/**
 * Orders after purchase (jobs 19-22) for the demo account, against the stand-in server: the order
 * lists, the detail's cancel and receipt, the comment with a photo and the refund request.
 */
@RunWith(RobolectricTestRunner.class)
public class MyOrderJobsTest {

    /**
     * Started in signIn and stopped in stopServer around each test; post builds every request URL
     * from its baseUrl.
     */
    private ShopServer server;
    /**
     * Id of the address added in signIn, read from data.addr_id of the add response; buy puts it
     * into every order it builds.
     */
    private int addressId;

    @Before
    public void signIn() throws Exception {
        server = AppTestSupport.startServer();
        AppTestSupport.signInDemo();
        // The OSS keys come with the app's start-up settings.
        InitManager.getInstance().initOss();
        // Work queued by initOss is drained here, so it has run before the endpoint preference
        // below is written.
        AppTestSupport.awaitIdle();
        // The uploader is a process-wide singleton that reads its endpoint once; start it afresh.
        PrefsUtils.putSettingString("key_oss_endpoint", "http://127.0.0.1:" + server.port());
        // setAccessible is needed to write the static field from outside ImageUploader; nulling it
        // drops an uploader left from an earlier test, whose endpoint would name the port of a
        // stopped server.
        Field instance = ImageUploader.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Both storage permissions are granted to the application before any screen starts, for
        // the tests that pick and upload photos.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // The address is added through the server API rather than the UI; post already asserts
        // code 0, so a failed add stops the test here.
        JsonObject address = post("member/address/add", "{\"member_id\":1,\"name\":\"张三\",\"province\":\"广东省\",\"province_id\":440000,"
                + "\"city\":\"深圳市\",\"city_id\":440300,\"region\":\"南山区\",\"region_id\":440305,\"addr\":\"科技园1号\",\"mobile\":\"13812345678\"}");
        addressId = address.getAsJsonObject("data").get("addr_id").getAsInt();
    }

    @After
    public void stopServer() {
        // Runs in @After, so the server is stopped even when a test fails.
        server.stop();
    }

    @Test
    public void aPaidOrderShowsInToShipAndItsDetail() throws Exception {
        JsonObject order = buy(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class);
        // Page 2 is where a paid order is expected; shownList maps the pager's current page to a
        // status key through MyOrderActivity.statusKeys.
        intent.putExtra("key-select-page", 2);
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, intent).setup().get();
        settle();

        RecyclerView list = shownList(orders);
        // findViewHolderForAdapterPosition returns a holder only for laid-out rows, which is why
        // shownList lays the list out first; the new order is expected at position 0.
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The row label is a fixed prefix, a tab, then the order number from the server's listing.
        assertEquals("订单编号:\t" + order.get("orderNum").getAsString(), text(row, R.id.order_num));
        assertEquals("等待商家接单", text(row, R.id.order_status));

        row.findViewById(R.id.ll_item).performClick();
        MyOrderDetailActivity detail = open(orders, MyOrderDetailActivity.class);
        assertEquals("订单编号:\t" + order.get("orderNum").getAsString(), text(detail.getWindow().getDecorView(), R.id.tv_order_form_number));
        assertEquals("取消订单", text(detail.getWindow().getDecorView(), R.id.myorder_btn_delete));
        // Only the first 10 characters, the yyyy-MM-dd part, are compared, so the time of the
        // order is ignored; the test expects the order date to be today.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()),
                text(detail.getWindow().getDecorView(), R.id.tv_order_form_date).substring(0, 10));
    }

    @Test
    public void cancellingAWaitingOrderNeedsAReason() throws Exception {
        JsonObject order = buy(false);
        MyOrderDetailActivity detail = detail(order);
        detail.findViewById(R.id.myorder_btn_delete).performClick();
        Dialog reasons = ShadowDialog.getLatestDialog();

        // Confirming before any reason is picked must leave the dialog showing and the order
        // status still 0.
        reasons.findViewById(R.id.dialog_buttom_button2).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(reasons.isShowing());
        assertEquals(0, status(order));

        ListView listView = (ListView) reasons.findViewById(R.id.listView);
        // Selects the first reason in the list by position; the test then expects that reason to
        // be stored as the order's cancelReason and the detail to finish.
        listView.performItemClick(null, 0, 0);
        reasons.findViewById(R.id.dialog_buttom_button2).performClick();
        AppTestSupport.awaitIdle();
        assertEquals(8, status(order));
        assertEquals("不想买了", find(order).get("cancelReason").getAsString());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void rightAfterSignInAnUnpaidOrderIsPaidFromTheBalanceThroughItsDetail() throws Exception {
        // Clearing the account and signing in again puts the app in the state right after sign-in,
        // which this test covers.
        AccountManager.getInstance().clear();
        AppTestSupport.signInDemo();
        // The pay password saved here is the one enterPassword types below.
        FillOrdersActivityTest.savePayPassword("246810");
        JsonObject order = buy(false);
        MyOrderDetailActivity detail = detail(order);
        assertEquals("付款", text(detail.getWindow().getDecorView(), R.id.myorder_btn_opera));
        detail.findViewById(R.id.myorder_btn_opera).performClick();
        PayActivity pay = open(detail, PayActivity.class);

        View balanceRow = pay.findViewById(R.id.balance_pay);
        assertTrue("the balance row is usable once the balance is known", balanceRow.isEnabled());
        assertEquals("余额支付(可用：\u00a5500.0)", text(balanceRow, R.id.tv_available_balance));
        balanceRow.performClick();
        AppTestSupport.awaitIdle();
        // The balance click started the password screen for a result; enterPassword plays it and
        // feeds its result back, after which the server must report status 2.
        PayActivityTest.enterPassword(pay, shadowOf(pay).getNextStartedActivityForResult(), "246810");
        assertEquals(2, status(order));
    }

    @Test
    public void confirmingReceiptMovesTheOrderToComment() throws Exception {
        JsonObject order = buy(true);
        // Shipping is done directly on the server, so the detail opens with the receipt action on
        // its button.
        post("order/flow/ship", "{\"sn\":\"" + order.get("orderNum").getAsString() + "\",\"logi_id\":\"1\",\"ship_no\":\"YT1001\"}");
        MyOrderDetailActivity detail = detail(order);
        assertEquals("确认收货", text(detail.getWindow().getDecorView(), R.id.myorder_btn_opera));

        detail.findViewById(R.id.myorder_btn_opera).performClick();
        // tap finds the confirm button by its label in the dialog's view tree.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        AppTestSupport.awaitIdle();

        assertEquals(6, status(order));
        // After receipt, the order must lead the wait_commented listing and the detail must start
        // CommentActivity for a result.
        assertEquals(order.get("orderNum").getAsString(), ordersIn("wait_commented").get(0).getAsJsonObject().get("orderNum").getAsString());
        assertEquals(CommentActivity.class.getName(), shadowOf(detail).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void aCommentWithTwoPhotosIsSentOnceAndListedWithTheGoods() throws Exception {
        // received gives an order that has been shipped and received, so the detail's action
        // button opens the comment screen.
        JsonObject order = received();
        MyOrderDetailActivity detail = detail(order);
        detail.findViewById(R.id.myorder_btn_opera).performClick();
        CommentActivity comment = open(detail, CommentActivity.class);

        ((EditText) comment.findViewById(R.id.et_comment_content)).setText("很好吃");
        // Each pickPhoto clicks the last cell of the image list, so calling it twice attaches two
        // photos.
        pickPhoto(comment, (RecyclerView) comment.findViewById(R.id.rv_comment_images));
        pickPhoto(comment, (RecyclerView) comment.findViewById(R.id.rv_comment_images));
        comment.findViewById(R.id.tv_comment_submit).performClick();
        // The uploads go over HTTP to the server, so the test sleeps in steps as well as draining
        // queued work.
        awaitUpload();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");

        assertTrue(comment.isFinishing());
        assertEquals(7, status(order));
        // goodsId 101 is the goods buy orders; the last entry of the result is taken as the
        // comment just sent.
        JsonArray comments = post("comment/list", "{\"goodsId\":101,\"pageNo\":1,\"pageSize\":20,\"commentType\":2}")
                .getAsJsonObject("data").getAsJsonArray("result");
        JsonObject latest = comments.get(comments.size() - 1).getAsJsonObject();
        assertEquals("很好吃", latest.get("content").getAsString());
        assertEquals(2, latest.getAsJsonArray("imgList").size());
    }

    @Test
    public void aRefundRequestWithAPhotoIsListedWithItsLog() throws Exception {
        JsonObject order = received();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AfterSalesActivity.class);
        // AfterSalesActivity is started directly with the order id under key-myorder-id, without
        // going through the detail screen.
        intent.putExtra("key-myorder-id", order.get("orderId").getAsInt());
        AfterSalesActivity afterSales = Robolectric.buildActivity(AfterSalesActivity.class, intent).setup().get();
        AppTestSupport.awaitIdle();

        ((EditText) afterSales.findViewById(R.id.after_sales_ed)).setText("包装破损");
        pickPhoto(afterSales, (RecyclerView) afterSales.findViewById(R.id.rv));
        afterSales.findViewById(R.id.after_sales_sub).performClick();
        awaitUpload();
        // A successful submit starts WithdrawSuccessActivity for a result, with type 1.
        Intent success = shadowOf(afterSales).getNextStartedActivityForResult().intent;
        assertEquals(WithdrawSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals(1, success.getIntExtra("type", 0));

        OrderRefundListActivity refunds = Robolectric.buildActivity(OrderRefundListActivity.class, sourced(OrderRefundListActivity.class)).setup().get();
        settle();
        RecyclerView list = (RecyclerView) refunds.findViewById(R.id.recyclerview);
        layout(list);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // replaceAll drops everything up to the last tab, leaving the bare order number.
        assertEquals(order.get("orderNum").getAsString(), text(row, R.id.order_num).replaceAll(".*\t", ""));
        row.performClick();
        OrderRefundDetailActivity log = open(refunds, OrderRefundDetailActivity.class);
        RecyclerView logList = (RecyclerView) log.findViewById(R.id.recyclerview);
        // At least one log entry is required; the exact count is left open.
        assertTrue(logList.getAdapter().getItemCount() >= 1);
    }

    // ---- steps --------------------------------------------------------------------------------

    /** Builds an order of one goods for the demo account, paid from the balance if asked. */
    private JsonObject buy(boolean pay) throws Exception {
        // order/build returns the new order number as data itself, a string, not an object.
        String orderNum = post("order/build", "{\"member_id\":1,\"address_id\":" + addressId
                + ",\"orderItemList\":[{\"goods_id\":101,\"product_id\":1011,\"num\":1}]}").get("data").getAsString();
        if (pay) {
            // The pay password is saved on the server before each paid purchase; the same plain
            // value pw is then sent with payinfo.
            post("pay/password/save", "{\"memberId\":1,\"loginPwd\":\"e10adc3949ba59abbe56e057f20f883e\",\"payPwd\":\"pw\"}");
            // prepay answers with a token under data.invalid, which payinfo must echo with the
            // order number, so the two calls must run in this order.
            String token = post("xq/pay/prepay", "{\"orderNo\":\"" + orderNum + "\"}").getAsJsonObject("data").get("invalid").getAsString();
            post("xq/pay/payinfo", "{\"invalid\":\"" + token + "\",\"orderNo\":\"" + orderNum + "\",\"payPassword\":\"pw\"}");
        }
        // The new order is looked up by number in the first page of the all listing, 20 orders at
        // most, so a number missing from that page ends in the AssertionError.
        for (JsonElement e : ordersIn("all")) {
            if (e.getAsJsonObject().get("orderNum").getAsString().equals(orderNum)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("order not listed");
    }

    private JsonObject received() throws Exception {
        JsonObject order = buy(true);
        // Ship must come before receiving; ship is keyed by sn and receiving by orderId. The
        // returned object is the listing entry read before both calls, so its status fields are
        // not refreshed.
        post("order/flow/ship", "{\"sn\":\"" + order.get("orderNum").getAsString() + "\",\"logi_id\":\"1\",\"ship_no\":\"YT1002\"}");
        post("order/flow/receiving", "{\"orderId\":" + order.get("orderId").getAsInt() + "}");
        return order;
    }

    private MyOrderDetailActivity detail(JsonObject order) {
        // The host is a MyOrderActivity built with the source flag; Navigator then starts the
        // detail by order id, and open builds the detail from the intent the host started.
        Activity host = Robolectric.buildActivity(MyOrderActivity.class, sourced(MyOrderActivity.class)).setup().get();
        Navigator.openOrderPageById(host, order.get("orderId").getAsInt(), 257, "all");
        return open(host, MyOrderDetailActivity.class);
    }

    /** Taps add, picks the first picture of the media store in the picker and comes back. */
    private void pickPhoto(Activity screen, RecyclerView pictures) throws Exception {
        File photo = AppTestSupport.photo("photo.jpg");
        // The statics are set before the provider is registered under the media authority, so the
        // picker's query sees one row: the photo's path with the Camera bucket.
        OneRowProvider.columns = new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        OneRowProvider.row = new Object[]{photo.getAbsolutePath(), "Camera"};
        Robolectric.setupContentProvider(OneRowProvider.class, "media");

        layout(pictures);
        // The last adapter position is where the add cell is expected, so the click opens the
        // picker.
        pictures.findViewHolderForAdapterPosition(pictures.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.comment_img).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        SelectImageActivity picker = Robolectric.buildActivity(SelectImageActivity.class, pick.intent).setup().get();
        RecyclerView grid = (RecyclerView) picker.findViewById(R.id.rv_images);
        layout(grid);
        // Position 1, not 0, holds the first picture in this grid.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cb_picture).performClick();
        picker.findViewById(R.id.btn_done).performClick();
        // The picker was built by hand, not started by the screen, so its result intent is handed
        // back with RESULT_OK as on a real return.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        AppTestSupport.awaitIdle();
    }

    /** Lets the photo's PUT to the stand-in and the request after it finish. */
    private static void awaitUpload() throws InterruptedException {
        // Twenty rounds of 100 ms give background HTTP about two seconds; queued work is drained
        // after each sleep, so callbacks that follow the upload also run.
        for (int k = 0; k < 20; k++) {
            Thread.sleep(100);
            AppTestSupport.awaitIdle();
        }
    }

    private static void settle() {
        AppTestSupport.awaitIdle();
        // Idling the main looper 500 ms ahead runs posts delayed by up to that long, and the
        // drains around it finish work those posts start.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        AppTestSupport.awaitIdle();
    }

    private static RecyclerView shownList(MyOrderActivity orders) {
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) orders.findViewById(R.id.viewpager);
        android.support.v4.app.Fragment current = null;
        for (android.support.v4.app.Fragment f : orders.getSupportFragmentManager().getFragments()) {
            // The fragment shown is the one whose requestType argument equals the status key of
            // the pager's current page; fragments without arguments are skipped, and if several
            // match, the last one wins.
            if (f.getArguments() != null && MyOrderActivity.statusKeys[pager.getCurrentItem()].equals(f.getArguments().getString("requestType"))) {
                current = f;
            }
        }
        assertNotNull(current);
        RecyclerView list = (RecyclerView) current.getView().findViewById(R.id.rv);
        layout(list);
        return list;
    }

    private static void layout(View view) {
        AppTestSupport.layout(view, 480, 1600);
    }

    private static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent intent = null;
        // A start for a result is checked first, then a plain start, since screens are reached
        // both ways; the intent must name type or the test fails.
        ShadowActivity.IntentForResult forResult = shadowOf(from).getNextStartedActivityForResult();
        intent = forResult != null ? forResult.intent : shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    private static Intent sourced(Class<?> type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        // Every screen this class builds directly from scratch (order list, refund list) gets
        // INTENT_FLAG_SOURCE set to true.
        intent.putExtra("INTENT_FLAG_SOURCE", true);
        return intent;
    }

    /** Clicks the view showing this text, as the user taps a dialog's button. */
    private static boolean tap(View view, String label) {
        // Depth-first: the first TextView, in child order, whose whole text equals label is
        // clicked, and its performClick result is passed up; false means no such view was found.
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int k = 0; k < group.getChildCount(); k++) {
                if (tap(group.getChildAt(k), label)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private JsonArray ordersIn(String state) throws Exception {
        // Returns only the first page, up to 20 orders, in the given status for member 1.
        return post("order/customer", "{\"extraParam\":{\"memberId\":1,\"orderStatus\":\"" + state + "\"},\"pageNo\":1,\"pageSize\":20}")
                .getAsJsonObject("data").getAsJsonArray("result");
    }

    private JsonObject find(JsonObject order) throws Exception {
        return post("order/detail", "{\"member_id\":1,\"order_id\":" + order.get("orderId").getAsInt() + "}").getAsJsonObject("data");
    }

    private int status(JsonObject order) throws Exception {
        return find(order).get("orderStatus").getAsInt();
    }

    private JsonObject post(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        OutputStream out = c.getOutputStream();
        out.write(body.getBytes(StandardCharsets.UTF_8));
        out.close();
        InputStream in = c.getInputStream();
        // The \A delimiter makes Scanner return the whole body as one token.
        String text = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        in.close();
        JsonObject env = JsonParser.parseString(text).getAsJsonObject();
        // Any envelope whose code is not 0 fails the test with the full response as the message,
        // so callers read data without checking it.
        assertEquals(env.toString(), 0, env.get("code").getAsInt());
        return env;
    }
}
