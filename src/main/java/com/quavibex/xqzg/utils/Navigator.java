/*
 * Builds and starts the intents for the app's screens. Every intent except the QQ chat and the
 * image picker comes from IntentFactory.newIntentWithSource. start adds FLAG_ACTIVITY_NEW_TASK
 * when the caller is not an activity, and startForResult falls back to start there, so no result
 * comes back. Many public methods are other names that forward unchanged to one builder, so each
 * screen's extras are set in one place. String addresses all end in the private route, which sends
 * quavibex app links to screens by host and anything else to BrowserActivity.
 */
package com.quavibex.xqzg.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.quavibex.xqzg.activity.AboutActivity;
import com.quavibex.xqzg.activity.AddRecordActivity;
import com.quavibex.xqzg.activity.AddRemarkActivity;
import com.quavibex.xqzg.activity.AddressActvitiy;
import com.quavibex.xqzg.activity.AfterSalesActivity;
import com.quavibex.xqzg.activity.BrowserActivity;
import com.quavibex.xqzg.activity.ClassRoomActivity;
import com.quavibex.xqzg.activity.CommunInviteActivity;
import com.quavibex.xqzg.activity.CommentActivity;
import com.quavibex.xqzg.activity.CouponsActivity;
import com.quavibex.xqzg.activity.CoursewareActivity;
import com.quavibex.xqzg.activity.DepositProgressActivity;
import com.quavibex.xqzg.activity.DepositRecordActivity;
import com.quavibex.xqzg.activity.FeedbackActivity;
import com.quavibex.xqzg.activity.GoodsDetailActivity;
import com.quavibex.xqzg.activity.HomeHotSaleActivity;
import com.quavibex.xqzg.activity.HomeTabActivity;
import com.quavibex.xqzg.activity.InvitedActivity;
import com.quavibex.xqzg.activity.MaterialActivity;
import com.quavibex.xqzg.activity.MessageActivity;
import com.quavibex.xqzg.activity.ModifyPwdActivity;
import com.quavibex.xqzg.activity.MyOrderActivity;
import com.quavibex.xqzg.activity.MyOrderDetailActivity;
import com.quavibex.xqzg.activity.MySharesActivity;
import com.quavibex.xqzg.activity.MyTeamActivity;
import com.quavibex.xqzg.activity.MyVirtualShopActivity;
import com.quavibex.xqzg.activity.NewLoginActivity;
import com.quavibex.xqzg.activity.NewShopActivity;
import com.quavibex.xqzg.activity.OrderRefundListActivity;
import com.quavibex.xqzg.activity.PayActivity;
import com.quavibex.xqzg.activity.PaymentRecordActivity;
import com.quavibex.xqzg.activity.ReceivingActivity;
import com.quavibex.xqzg.activity.RegActivity;
import com.quavibex.xqzg.activity.SearchActivity;
import com.quavibex.xqzg.activity.SettingActivity;
import com.quavibex.xqzg.activity.SubclassificationActivity;
import com.quavibex.xqzg.activity.SuperUserManagerActivity;
import com.quavibex.xqzg.activity.SystemMessageActivity;
import com.quavibex.xqzg.application.InitManager;
import com.quavibex.xqzg.model.AddressBean;
import com.quavibex.xqzg.model.InitCategoryBean;
import com.quavibex.xqzg.model.OrderResp;
import com.quavibex.xqzg.model.SimpleGoodResp;

import java.util.ArrayList;

/**
 * Starts the app's screens. Every intent carries the source flag that BaseActivity checks, and
 * the extras each target screen reads.
 */
public class Navigator {

    /**
     * Starting an activity from a non-activity context, such as the application, needs
     * FLAG_ACTIVITY_NEW_TASK; an activity context starts in its own task.
     */
    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Starts for a result when the context is an activity; otherwise starts plainly. */
    private static void startForResult(Context context, Intent intent, int requestCode) {
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            // From a non-activity context the screen opens, but the caller's onActivityResult
            // never sees requestCode.
            start(context, intent);
        }
    }

    private static Intent intent(Context context, Class<?> clazz) {
        // All screen intents pass through here, so each carries the source extra.
        return IntentFactory.newIntentWithSource(context, clazz);
    }

    // ----- goods and stores -----

    public static void openGoodsDetail(Context context, int goodsId) {
        // The one goods-detail builder; toGoodsDetail, openGoods(int) and route(Context, int) all
        // forward here with the id unchanged.
        Intent intent = intent(context, GoodsDetailActivity.class);
        intent.putExtra("good_id", goodsId);
        start(context, intent);
    }

    /**
     * Forwards unchanged to openGoodsDetail.
     */
    public static void toGoodsDetail(Context context, int goodsId) {
        openGoodsDetail(context, goodsId);
    }

    /** Opens the favourite's goods detail; GoodsDetailActivity reads only the goods id. */
    public static void toGoodsDetail(Context context, int goodsId, int type, String shareUrl) {
        openGoodsDetail(context, goodsId);
    }

    public static void openGoods(Context context, int goodsId) {
        openGoodsDetail(context, goodsId);
    }

    /** Opens the goods item's share material (MaterialActivity reads the goods). */
    public static void openGoods(Context context, SimpleGoodResp goods) {
        Intent intent = intent(context, MaterialActivity.class);
        intent.putExtra("INTENT_FLAG_OBJ", goods);
        start(context, intent);
    }

    public static void route(Context context, int goodsId) {
        openGoodsDetail(context, goodsId);
    }

    public static void openStore(Context context, int shopId) {
        // Both store aliases, openShop and toShop, land here; the id goes as "shopId".
        Intent intent = intent(context, NewShopActivity.class);
        intent.putExtra("shopId", shopId);
        start(context, intent);
    }

    public static void openShop(Context context, int shopId) {
        openStore(context, shopId);
    }

    public static void toShop(Context context, int shopId) {
        openStore(context, shopId);
    }

    /** The category tabs from init/setting, opened at the tab of catId. */
    public static void openCategory(Context context, int catId) {
        start(context, categoryIntent(context, catId));
    }

    /**
     * Copies the cached category list, so the intent carries a snapshot; a null cache gives an
     * empty list.
     */
    public static Intent categoryIntent(Context context, int catId) {
        ArrayList<InitCategoryBean> catList = new ArrayList<InitCategoryBean>();
        if (InitManager.categories != null) {
            catList.addAll(InitManager.categories);
        }
        // pos is the index of catId in that list, or -1 when it is absent. With duplicates the
        // last match wins, since the loop does not stop. For categories 5, 8 and 12 and catId 8,
        // pos is 1.
        int pos = -1;
        for (int i = 0; i < catList.size(); i++) {
            if (catList.get(i).getCatId() == catId) {
                pos = i;
            }
        }
        Intent intent = intent(context, SubclassificationActivity.class);
        intent.putExtra("catId", catId);
        intent.putExtra("catList", catList);
        intent.putExtra("pos", pos);
        return intent;
    }

    // ----- orders and payment -----

    private static Intent orderDetail(Context context, int orderId, String requestType, int type) {
        // Shared by every order-detail opener; requestType may be null, and most callers pass 0 as
        // type.
        Intent intent = intent(context, MyOrderDetailActivity.class);
        intent.putExtra("key-myorder-id", orderId);
        intent.putExtra("requestType", requestType);
        intent.putExtra("type", type);
        return intent;
    }

    public static void openOrderDetail(Context context, int orderId, int requestCode) {
        // requestCode is also sent as the "type" extra, with no requestType.
        startForResult(context, orderDetail(context, orderId, null, requestCode), requestCode);
    }

    /**
     * Forwards unchanged to openOrderDetail.
     */
    public static void toOrderDetail(Context context, int orderId, int requestCode) {
        openOrderDetail(context, orderId, requestCode);
    }

    public static void toOrderDetail(Context context, OrderResp order, int requestCode, String requestType, int type) {
        // Only the order's id is sent, not the order itself.
        startForResult(context, orderDetail(context, order.getOrderId(), requestType, type), requestCode);
    }

    /**
     * Like toOrderDetail with type 0.
     */
    public static void openOrderPage(Context context, OrderResp order, int requestCode, String requestType) {
        startForResult(context, orderDetail(context, order.getOrderId(), requestType, 0), requestCode);
    }

    public static void openOrderPageById(Context context, int orderId, int requestCode, String requestType) {
        startForResult(context, orderDetail(context, orderId, requestType, 0), requestCode);
    }

    /** The unpaid order's detail page, where it is paid. */
    public static void openPayPage(Context context, int orderId, int requestCode) {
        // The same intent as openOrderPageById with no requestType.
        startForResult(context, orderDetail(context, orderId, null, 0), requestCode);
    }

    public static void toOrderList(Context context, int page) {
        Intent intent = intent(context, MyOrderActivity.class);
        // The page index goes to MyOrderActivity as given; nothing checks its range here.
        intent.putExtra("key-select-page", page);
        start(context, intent);
    }

    /**
     * Forwards unchanged to toOrderList.
     */
    public static void toMyOrder(Context context, int page) {
        toOrderList(context, page);
    }

    /** The comment page of a received order; it answers RESULT_OK with requestType once sent. */
    public static void openOrderComment(Context context, OrderResp order, int requestCode, String requestType) {
        Intent intent = intent(context, CommentActivity.class);
        // The whole order is sent as an extra, which putExtra accepts only because OrderResp is
        // Parcelable or Serializable.
        intent.putExtra("order", order);
        intent.putExtra("requestType", requestType);
        startForResult(context, intent, requestCode);
    }

    /** Opened right after the receipt is confirmed; the comment page needs no type. */
    public static void openCommentAfterReceive(Context context, OrderResp order, int requestCode, String requestType, int type) {
        openOrderComment(context, order, requestCode, requestType);
    }

    public static void toRefund(Context context, OrderResp order, int requestCode) {
        Intent intent = intent(context, AfterSalesActivity.class);
        // Only the order id goes to the after-sales page, under the same key the order detail
        // uses.
        intent.putExtra("key-myorder-id", order.getOrderId());
        startForResult(context, intent, requestCode);
    }

    public static void openPay(Context context, String orderNo, double balance, double payAmount) {
        Intent intent = intent(context, PayActivity.class);
        // The order number and both amounts go through unchanged; no rounding or checks happen
        // here.
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("balance", balance);
        intent.putExtra("payAmount", payAmount);
        start(context, intent);
    }

    /**
     * Forwards unchanged to openPay.
     */
    public static void toPayOrder(Context context, String orderNo, double balance, double payAmount) {
        openPay(context, orderNo, balance, payAmount);
    }

    public static void openPayPassword(Context context) {
        // The pay-password page is ModifyPwdActivity opened with no extras.
        start(context, intent(context, ModifyPwdActivity.class));
    }

    // ----- web pages and app links -----

    /**
     * The one routing method. An app link (quavibex scheme) opens the screen its host names, as
     * BaseBrowserActivity's web client routes in-page links; any other address opens in
     * BrowserActivity, which shows web addresses only. menuId is the career menu a classroom link
     * lists.
     */
    private static void route(Context context, String url, int shopId, int menuId) {
        // A null address is parsed as empty. The trimmed text is what gets parsed, but the
        // untrimmed address is what the browser receives.
        Uri uri = Uri.parse(url == null ? "" : url.trim());
        // The scheme must equal "quavibex" exactly. Anything else, including no scheme, opens in
        // the browser with shopId, which is -1 unless given.
        if (!"quavibex".equals(uri.getScheme())) {
            Intent intent = intent(context, BrowserActivity.class);
            intent.putExtra("key-url", url);
            intent.putExtra("shopId", shopId);
            start(context, intent);
            return;
        }
        // A host that matches no branch, or a null host, opens nothing.
        String host = uri.getHost();
        if ("xqzg".equals(host)) {
            try {
                openGoodsDetail(context, Integer.valueOf(uri.getQueryParameter("goods_id")));
            } catch (NumberFormatException ignored) {
            }
        } else if ("wnStore".equals(host)) {
            try {
                // store_id follows the same rule: missing or non-numeric opens nothing.
                openStore(context, Integer.valueOf(uri.getQueryParameter("store_id")));
            } catch (NumberFormatException ignored) {
            }
        } else if ("wnAssistant".equals(host)) {
            String qq = uri.getQueryParameter("qq");
            // A missing qq becomes empty, and openAssistant still tries the chat.
            openAssistant(context, qq == null ? "" : qq);
        } else if ("wnMessageCenter".equals(host)) {
            openMessageCenter(context);
        } else if ("wnMsgSystem".equals(host)) {
            openSystemMessages(context);
        } else if ("wnSaleType".equals(host)) {
            Intent intent = intent(context, HomeHotSaleActivity.class);
            // title and saleType go through as strings, null when absent from the link.
            intent.putExtra("title", uri.getQueryParameter("title"));
            intent.putExtra("saleType", uri.getQueryParameter("saleType"));
            start(context, intent);
        } else if ("wnClassRoom".equals(host)) {
            Intent intent = intent(context, ClassRoomActivity.class);
            // The classroom gets menuId, which is -1 unless the link came through openMenuAction.
            intent.putExtra("INTENT_FLAG_OBJ", menuId);
            start(context, intent);
        } else if ("wnMyShares".equals(host)) {
            String type = uri.getQueryParameter("type");
            Intent intent = intent(context, MySharesActivity.class);
            try {
                // A missing type means 0; a non-numeric one returns without opening anything.
                intent.putExtra("type", type == null ? 0 : Integer.valueOf(type));
            } catch (NumberFormatException ignored) {
                return;
            }
            start(context, intent);
        } else if ("wnAddNote".equals(host)) {
            // The note editor opens from the link with no extras.
            openAddNote(context, 0);
        } else if ("wnMyTeam".equals(host)) {
            start(context, intent(context, MyTeamActivity.class));
        } else if ("wnCourseware".equals(host)) {
            start(context, intent(context, CoursewareActivity.class));
        } else if ("wnInvite".equals(host)) {
            start(context, intent(context, InvitedActivity.class));
        } else if ("wnMyShop".equals(host)) {
            start(context, intent(context, MyVirtualShopActivity.class));
        } else if ("wnCoupons".equals(host)) {
            start(context, intent(context, CouponsActivity.class));
        } else if ("wnRefundList".equals(host)) {
            start(context, intent(context, OrderRefundListActivity.class));
        } else if ("wnPaymentRecord".equals(host)) {
            start(context, intent(context, PaymentRecordActivity.class));
        }
    }

    public static void openUrl(Context context, String url, int shopId) {
        // Passes -1 as menuId; only openMenuAction supplies a real one.
        route(context, url, shopId, -1);
    }

    public static void openUrl(Context context, String url) {
        // -1 as the shop id when none is known.
        openUrl(context, url, -1);
    }

    /**
     * This and the next four methods are plain names for openUrl with no shop id.
     */
    public static void openLink(Context context, String url) {
        openUrl(context, url);
    }

    public static void openWebPage(Context context, String url) {
        openUrl(context, url);
    }

    public static void openActionUrl(Context context, String url) {
        openUrl(context, url);
    }

    public static void open(Context context, String url) {
        openUrl(context, url);
    }

    public static void route(Context context, String url) {
        openUrl(context, url);
    }

    public static void openMenuAction(Context context, String url, int menuId) {
        // The only entry that passes a menu id, which reaches ClassRoomActivity when the link's
        // host is wnClassRoom.
        route(context, url, -1, menuId);
    }

    // ----- messages -----

    public static void openMessageCenter(Context context) {
        start(context, intent(context, MessageActivity.class));
    }

    public static void openSystemMessages(Context context) {
        start(context, intent(context, SystemMessageActivity.class));
    }

    public static void openInstructions(Context context, int type) {
        // Builds a page address on the H5 base, so it opens in BrowserActivity unless that base is
        // a quavibex link. Type 3 ends in "guide/instructions.html?type=3".
        openUrl(context, EnvConfig.getH5BaseUrl() + "guide/instructions.html?type=" + type);
    }

    /** Opens a QQ chat with the given number in the QQ app. */
    public static void openAssistant(Context context, String qq) {
        // The number is appended without encoding; an empty one still builds the address.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq));
        // When no app handles the mqqwpa scheme, a toast is shown instead of starting anything.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            start(context, intent);
        } else {
            ToastUtil.showShort("请先安装QQ");
        }
    }

    // ----- account, main and settings -----

    public static void toLogin(Context context) {
        start(context, intent(context, NewLoginActivity.class));
    }

    public static void startRegister(Context context, int codeType) {
        Intent intent = intent(context, RegActivity.class);
        // code-type picks the screen's mode; openLogin passes 0 or 2.
        intent.putExtra("code-type", codeType);
        start(context, intent);
    }

    /** Opens the sign-up screen when register is true, else the change-login-password screen. */
    public static void openLogin(Context context, boolean register) {
        startRegister(context, register ? 0 : 2);
    }

    public static void startMain(Context context, int index) {
        Intent intent = intent(context, HomeTabActivity.class);
        intent.putExtra("index", index);
        // CLEAR_TOP with SINGLE_TOP closes the screens above an existing HomeTabActivity and hands
        // it this intent, with the new index, instead of making a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        start(context, intent);
    }

    /**
     * This and the next three methods are other names for startMain; openMain and toHome fix the
     * index at 0.
     */
    public static void toMain(Context context, int index) {
        startMain(context, index);
    }

    public static void toMainActivity(Context context, int index) {
        startMain(context, index);
    }

    public static void openMain(Context context) {
        startMain(context, 0);
    }

    public static void toHome(Context context) {
        startMain(context, 0);
    }

    public static void toSettings(Context context) {
        start(context, intent(context, SettingActivity.class));
    }

    public static void openFeedback(Context context) {
        start(context, intent(context, FeedbackActivity.class));
    }

    public static void openAboutUs(Context context) {
        start(context, intent(context, AboutActivity.class));
    }

    // ----- addresses -----

    public static void openAddressList(Context context, boolean select) {
        Intent intent = intent(context, ReceivingActivity.class);
        // The flag goes through unchanged as "address-select".
        intent.putExtra("address-select", select);
        start(context, intent);
    }

    /**
     * Forwards unchanged to openAddressList.
     */
    public static void toAddressList(Context context, boolean select) {
        openAddressList(context, select);
    }

    public static void openAddressEditor(Context context, int mode) {
        Intent intent = intent(context, AddressActvitiy.class);
        // The editor mode goes as "intent_address"; openEditAddress uses 3 and sends the address
        // too.
        intent.putExtra("intent_address", mode);
        start(context, intent);
    }

    public static void openAddAddress(Context context, int mode) {
        openAddressEditor(context, mode);
    }

    public static void toAddAddress(Context context, int mode) {
        openAddressEditor(context, mode);
    }

    /** Mode 3 is editing the given address. */
    public static void openEditAddress(Context context, AddressBean address) {
        Intent intent = intent(context, AddressActvitiy.class);
        intent.putExtra("intent_address", 3);
        // The address bean is sent whole, together with mode 3.
        intent.putExtra("edit-address", address);
        start(context, intent);
    }

    // ----- text editor, notes, team, search, wallet -----

    /** The type is also the request code the caller matches in onActivityResult. */
    public static void editText(Context context, String title, String text, int maxCount, int type) {
        Intent intent = intent(context, AddRemarkActivity.class);
        intent.putExtra("title_string", title);
        intent.putExtra("buy_remark", text);
        // maxCount and type travel as INTENT_FLAG_COUNT and INTENT_FLAG_TYPE. From a non-activity
        // context the editor opens but no text comes back.
        intent.putExtra("INTENT_FLAG_COUNT", maxCount);
        intent.putExtra("INTENT_FLAG_TYPE", type);
        startForResult(context, intent, type);
    }

    /**
     * This and the next two methods forward unchanged to editText.
     */
    public static void openEditText(Context context, String title, String text, int maxCount, int type) {
        editText(context, title, text, maxCount, type);
    }

    public static void openRemarkEditor(Context context, String title, String text, int maxCount, int type) {
        editText(context, title, text, maxCount, type);
    }

    public static void startAddRemark(Context context, String title, String text, int maxCount, int type) {
        editText(context, title, text, maxCount, type);
    }

    public static void openAddNote(Context context, int goodsId) {
        start(context, intent(context, AddRecordActivity.class));
    }

    public static void openMemberDetail(Context context, int memberId, String role, String nickName, String avatar, int agent) {
        Intent intent = intent(context, SuperUserManagerActivity.class);
        // All five member fields go as separate extras, unchanged.
        intent.putExtra("memberId", memberId);
        intent.putExtra("role", role);
        intent.putExtra("nick_name", nickName);
        intent.putExtra("avatar", avatar);
        intent.putExtra("agent", agent);
        start(context, intent);
    }

    /**
     * Forwards unchanged to openMemberDetail.
     */
    public static void startUnderlineDetail(Context context, int memberId, String role, String nickName, String avatar, int agent) {
        openMemberDetail(context, memberId, role, nickName, avatar, agent);
    }

    /** Search type 1 searches goods, 2 members. */
    public static void startSearchActivity(Context context, int searchType) {
        Intent intent = intent(context, SearchActivity.class);
        // Uses the same "code-type" key as startRegister, read here by SearchActivity.
        intent.putExtra("code-type", searchType);
        start(context, intent);
    }

    /**
     * Forwards unchanged to startSearchActivity.
     */
    public static void toMemberSearch(Context context, int searchType) {
        startSearchActivity(context, searchType);
    }

    /**
     * Opens the image picker for up to maxCount pictures; it answers requestCode with the chosen
     * paths in "intent_selected_picture". Started by name: the picker lives in thirdparty.selectImage.
     */
    public static void choosePicture(Activity activity, int maxCount, int requestCode) {
        Intent intent = new Intent();
        // A misspelled class name shows up only when the start fails at run time, not at compile
        // time.
        intent.setClassName(activity, "com.quavibex.xqzg.thirdparty.selectImage.SelectImageActivity");
        // SelectImageActivity reads this, with 9 when it is absent; with 1 it returns at the first
        // choice.
        intent.putExtra("INTENT_FLAG_COUNT", maxCount);
        // Needs an activity, unlike most methods here, because the paths come back through its
        // onActivityResult.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * This and the next two methods forward unchanged to choosePicture.
     */
    public static void openPhotoPicker(Activity activity, int maxCount, int requestCode) {
        choosePicture(activity, maxCount, requestCode);
    }

    public static void startImagePicker(Activity activity, int maxCount, int requestCode) {
        choosePicture(activity, maxCount, requestCode);
    }

    public static void openImagePicker(Activity activity, int maxCount, int requestCode) {
        choosePicture(activity, maxCount, requestCode);
    }

    /** Invite from the phone's contacts. */
    public static void toContacts(Context context) {
        // The contacts invitation screen, opened with no extras.
        start(context, intent(context, CommunInviteActivity.class));
    }

    public static void openWithdrawRecords(Context context) {
        start(context, intent(context, DepositRecordActivity.class));
    }

    public static void openTransDetail(Context context, int transId) {
        Intent intent = intent(context, DepositProgressActivity.class);
        // The transaction id goes as INTENT_FLAG_OBJ, the key that MaterialActivity and
        // ClassRoomActivity also get, there with other values.
        intent.putExtra("INTENT_FLAG_OBJ", transId);
        start(context, intent);
    }
}
