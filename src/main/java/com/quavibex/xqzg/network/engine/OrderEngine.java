/*
 * Sends order, payment, refund, logistics and gift requests as JSON POST bodies and routes each
 * reply back to OrderCallback listeners. Each public request method builds a body, usually
 * starting from getDefaultJsonObject, and hands it to sendPost with a numeric sequence id, a
 * relative path and the response class to parse into. When the reply arrives, onRequestSuccess or
 * onRequestFailed switches on that same sequence id and calls the matching callback through
 * notifyDataChangedInMainThread. The sequence id is the only link between a request and its
 * callback, so any id used in a request method must keep the same meaning in both switches.
 */
package com.quavibex.xqzg.network.engine;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.model.IsPay;
import com.quavibex.xqzg.model.OrderCountResp;
import com.quavibex.xqzg.network.BaseEngine;
import com.quavibex.xqzg.network.CallbackHelper;
import com.quavibex.xqzg.network.impl.IOrderEngine;
import com.quavibex.xqzg.network.impl.OrderCallback;
import com.quavibex.xqzg.network.req.AddOrderReq;
import com.quavibex.xqzg.network.req.AddplyReq;
import com.quavibex.xqzg.network.resp.BaseResp;
import com.quavibex.xqzg.network.resp.GetAddOrderResp;
import com.quavibex.xqzg.network.resp.GetAliPayResp;
import com.quavibex.xqzg.network.resp.GetFillOrderResp;
import com.quavibex.xqzg.network.resp.GetGiftInfoResp;
import com.quavibex.xqzg.network.resp.GetGiftOrderBuildResp;
import com.quavibex.xqzg.network.resp.GetLogisticsResp;
import com.quavibex.xqzg.network.resp.GetOrderDetailResp;
import com.quavibex.xqzg.network.resp.GetOrderListResp;
import com.quavibex.xqzg.network.resp.GetPrepayResp;
import com.quavibex.xqzg.network.resp.GetWeixinPayResp;
import com.quavibex.xqzg.network.resp.OrderRefundDetailResp;
import com.quavibex.xqzg.network.resp.OrderRefundListResp;
import com.quavibex.xqzg.utils.EnvConfig;
import com.quavibex.xqzg.utils.PasswordUtils;

/**
 * The sequence ids this class uses are 69 to 71, 80 to 89 and 144 to 152, and every one of them
 * has a case in both dispatch switches below.
 */
public class OrderEngine extends BaseEngine<OrderCallback> implements IOrderEngine {
    /**
     * Status filter strings; getOrderList puts its orderStatus argument into the body unchanged,
     * so a caller passing one of these sends exactly this text.
     */
    public static final String ORDER_STATUS_All = "all";
    public static final String ORDER_STATUS_WAITPAY = "wait_pay";
    public static final String ORDER_STATUS_WAITSHIP = "wait_ship";
    public static final String ORDER_STATUS_WAITROG = "wait_rog";
    public static final String ORDER_STATUS_COMMENT = "wait_commented";
    /**
     * Unlike the other status values this one is a digit string, and it is still sent as a JSON
     * string, not a number.
     */
    public static final String ORDER_STATUS_OVER = "8";


    @Override
    public void alipay(String orderNo) {
        JsonObject jsonObject = getDefaultJsonObject();
        jsonObject.addProperty("orderNo", orderNo);
        // Seq 69 is registered with GetAliPayResp, and case 69 in onRequestSuccess casts to that
        // same type, so the class here and the cast there must change together.
        sendPost(69, "alipay/payinfo", jsonObject.toString(), GetAliPayResp.class);
    }

    @Override
    public void weixinpay(String orderno) {
        JsonObject jsonObject = getDefaultJsonObject();
        jsonObject.addProperty("orderNo", orderno);
        // Seq 70 pairs with GetWeixinPayResp, which case 70 casts to; giftWechatPay reuses this
        // response type but under seq 151, so the two replies reach different callbacks.
        sendPost(70, "weixinpay/payinfo", jsonObject.toString(), GetWeixinPayResp.class);
    }

    @Override
    public void ispay() {
        JsonObject jsonObject = getDefaultJsonObject();
        // Only the default fields are sent; the reply is parsed as IsPay, which case 71 casts to
        // before calling onIsPaySuccess.
        sendPost(71, "init/payconfig", jsonObject.toString(), IsPay.class);
    }

    @Override
    public void orderReceiving(int orderId, String orderNum) {
        JsonObject jsonObject = getDefaultJsonObject();
        jsonObject.addProperty("orderId", orderId);
        jsonObject.addProperty("orderNum", orderNum);
        // The body carries both the numeric id and the order number; the reply is a plain
        // BaseResp, so case 80 passes it on without a cast.
        sendPost(80, "order/flow/receiving", jsonObject.toString(), BaseResp.class);
    }

    @Override
    public void orderShip(String sn, String logi_id, String ship_no) {
        // Keys stay in snake_case because the body uses the argument names as written.
        JsonObject jsonObject = getDefaultJsonObject();
        jsonObject.addProperty("sn", sn);
        jsonObject.addProperty("logi_id", logi_id);
        jsonObject.addProperty("ship_no", ship_no);

        sendPost(81, "order/flow/ship", jsonObject.toString(), BaseResp.class);
    }

    @Override
    public void getOrderList(int memberId, String orderStatus, int pageNo) {
        // The filter fields are nested one level down, so with memberId 7, status wait_pay and
        // page 2 the body gains extraParam {memberId 7, orderStatus wait_pay} plus top-level
        // pageNo 2.
        JsonObject extraParam = new JsonObject();
        extraParam.addProperty("memberId", memberId);
        extraParam.addProperty("orderStatus", orderStatus);
        JsonObject jsonObject = getDefaultJsonObject();
        jsonObject.add("extraParam", extraParam);
        jsonObject.addProperty("pageNo", pageNo);
        // Page size is fixed at 20; callers only choose the page number.
        jsonObject.addProperty("pageSize", 20);
        sendPost(83, "order/customer", jsonObject.toString(), GetOrderListResp.class);
    }

    @Override
    public void getOrderDetail(int memberId, int orderId) {
        JsonObject jsonObject = getDefaultJsonObject();
        // This endpoint takes snake_case keys, unlike the camelCase memberId used by getOrderList,
        // so the spelling of each key is part of the request.
        jsonObject.addProperty("member_id", memberId);
        jsonObject.addProperty("order_id", orderId);
        sendPost(84, "order/detail", jsonObject.toString(), GetOrderDetailResp.class);
    }

    @Override
    public void deleteOrder(int orderId) {
        JsonObject jsonObject = getDefaultJsonObject();
        jsonObject.addProperty("order_id", orderId);
        sendPost(85, "order/disable", jsonObject.toString(), BaseResp.class);
    }

    @Override
    public void addOrder(AddOrderReq req) {
        // The request object is serialized as a whole by Gson instead of starting from
        // getDefaultJsonObject, so none of the default fields are added here.
        String body = new Gson().toJson(req);
        sendPost(82, "order/build", body, GetAddOrderResp.class);
    }

    @Override
    public void getLogisticsInfo(String orderNum) {
        JsonObject jsonObject = getDefaultJsonObject();
        jsonObject.addProperty("orderNum", orderNum);
        sendPost(86, "logistics/order/list", jsonObject.toString(), GetLogisticsResp.class);
    }

    @Override
    public void OrderAddply(AddplyReq req) {
        // Same pattern as addOrder: the body is only the Gson form of the request, and the reply
        // is a plain BaseResp handled by case 87.
        String body = new Gson().toJson(req);
        sendPost(87, "order/refund/apply", body, BaseResp.class);
    }

    @Override
    public void getOrderfreight(AddOrderReq req) {
        // Takes the same AddOrderReq type as addOrder, so one request object can be serialized for
        // either endpoint; the reply is parsed as GetFillOrderResp under seq 88.
        String body = new Gson().toJson(req);
        sendPost(88, "/order/freight/get", body, GetFillOrderResp.class);
    }

    @Override
    public void getOrderCount(int member_id) {
        JsonObject jsonObject = getDefaultJsonObject();
        jsonObject.addProperty("member_id", member_id);
        sendPost(89, "order/my/order/count", jsonObject.toString(), OrderCountResp.class);
    }

    @Override
    public void getOrderRefundList(int memberId, int pageNo) {
        JsonObject jsonObject = getDefaultJsonObject();
        JsonObject jsonParam = new JsonObject();
        // JsonObject.add keeps a reference to jsonParam, so the memberId added on the next line
        // still appears in the serialized body.
        jsonObject.add("param", jsonParam);
        jsonParam.addProperty("memberId", memberId);
        // Paging fields go at the top level here, whereas getOrderRefundDetail puts them inside
        // param.
        jsonObject.addProperty("pageSize", 20);
        jsonObject.addProperty("pageNo", pageNo);
        sendPost(144, "/order/refund/list", jsonObject.toString(), OrderRefundListResp.class);
    }

    @Override
    public void getOrderRefundDetail(int itemType, int refundId, int orderId, int orderItemId, int pageNo) {
        JsonObject jsonObject = getDefaultJsonObject();
        JsonObject jsonParam = new JsonObject();
        jsonObject.add("param", jsonParam);
        // itemType selects the lookup key: 1 sends only orderRefundId, and 2 sends orderId and
        // orderItemsId, so itemType 2 with order 5 and item 9 gives param {orderId 5, orderItemsId
        // 9, pageSize 20, pageNo 1} for page 1; any other value sends paging alone.
        if (itemType == 1) {
            jsonParam.addProperty("orderRefundId", refundId);
        } else if (itemType == 2) {
            jsonParam.addProperty("orderId", orderId);
            jsonParam.addProperty("orderItemsId", orderItemId);
        }
        // Unlike the refund list, pageSize and pageNo are placed inside param, next to the lookup
        // keys.
        jsonParam.addProperty("pageSize", 20);
        jsonParam.addProperty("pageNo", pageNo);
        sendPost(145, "/order/refund/log/list", jsonObject.toString(), OrderRefundDetailResp.class);
    }

    @Override
    public void cancelOrder(int orderId, int memberId, String cancelReason) {
        JsonObject jsonObject = getDefaultJsonObject();
        jsonObject.addProperty("order_id", orderId);
        jsonObject.addProperty("member_id", memberId);
        jsonObject.addProperty("cancel_reason", cancelReason);
        // Reply is a plain BaseResp; case 146 forwards it to onCancelOrderSuccess without a cast.
        sendPost(146, "/order/cancel", jsonObject.toString(), BaseResp.class);
    }


    @Override
    public void prePay(String orderNo, long timestamp, double payAmount) {
        JsonObject jsonObject = getDefaultJsonObject();
        jsonObject.addProperty("orderNo", orderNo);
        jsonObject.addProperty("timestamp", timestamp);
        jsonObject.addProperty("payAmount", payAmount);

        // guId and memberId come from EnvConfig and AccountManager at call time, not from
        // arguments, so the logged-in member must already be set before calling.
        jsonObject.addProperty("guId", EnvConfig.getAppKey());
        jsonObject.addProperty("memberId", AccountManager.getInstance().getMemberId());
        jsonObject.addProperty("appId", "YOUR_PAY_APP_ID");
        // The url is a plain string concatenation with no separator added, so the configured base
        // URL must end where the relative path can follow directly; it names the same path that
        // balancePay posts to.
        jsonObject.addProperty("url", EnvConfig.getApiBaseUrl() + "xq/pay/payinfo");
        sendPost(147, "xq/pay/prepay", jsonObject.toString(), GetPrepayResp.class);
    }

    @Override
    public void balancePay(String orderNo, String payType, long timestamp, String payPassword, double payAmount) {
        JsonObject jsonObject = getDefaultJsonObject();
        // The payment type is sent under the key invalid, exactly as written here.
        jsonObject.addProperty("invalid", payType);
        // The value placed in the body is the result of PasswordUtils.encrypt, not the payPassword
        // argument itself.
        jsonObject.addProperty("payPassword", PasswordUtils.encrypt(payPassword));
        jsonObject.addProperty("timestamp", timestamp);
        jsonObject.addProperty("orderNo", orderNo);
        jsonObject.addProperty("guId", EnvConfig.getAppKey());
        jsonObject.addProperty("payAmount", payAmount);
        // As in prePay, memberId is read from AccountManager rather than passed in by the caller.
        jsonObject.addProperty("memberId", AccountManager.getInstance().getMemberId());
        sendPost(148, "xq/pay/payinfo", jsonObject.toString(), BaseResp.class);
    }

    @Override
    public void getGiftInfo() {
        JsonObject jsonObject = getDefaultJsonObject();
        // Sends only the default fields; seq 149 maps the reply to onGetGiftInfoSuccess as a
        // GetGiftInfoResp.
        sendPost(149, "gift/valid", jsonObject.toString(), GetGiftInfoResp.class);
    }

    @Override
    public void giftOrderBuild(int buyerId, int giftId) {
        JsonObject jsonObject = getDefaultJsonObject();
        // Here the member id comes from the buyerId argument, unlike prePay and balancePay, which
        // read it from AccountManager.
        jsonObject.addProperty("memberId", buyerId);
        jsonObject.addProperty("giftId", giftId);
        sendPost(150, "gift/order/build/app", jsonObject.toString(), GetGiftOrderBuildResp.class);
    }

    @Override
    public void giftAliPay(String orderNo) {
        JsonObject jsonObject = getDefaultJsonObject();
        jsonObject.addProperty("orderNo", orderNo);
        // Gift Alipay uses seq 152 and gift WeChat pay uses 151, the reverse of the order these
        // methods appear in, so match the numbers rather than the method order when editing.
        sendPost(152, "alipay/gift/payinfo", jsonObject.toString(), GetAliPayResp.class);
    }

    @Override
    public void giftWechatPay(String orderNo) {
        JsonObject jsonObject = getDefaultJsonObject();
        jsonObject.addProperty("orderNo", orderNo);
        sendPost(151, "weixinpay/gift/payinfo", jsonObject.toString(), GetWeixinPayResp.class);
    }

    @Override
    protected void onRequestSuccess(final int seq, final BaseResp resp) {
        // The base class is notified first, then listeners are called on the main thread.
        super.onRequestSuccess(seq, resp);
        // The Caller is handed to notifyDataChangedInMainThread, and its call method receives an
        // OrderCallback to dispatch to.
        notifyDataChangedInMainThread(new CallbackHelper.Caller<OrderCallback>() {
            @Override
            public void call(OrderCallback cb) {

                // seq is the request id passed to sendPost above
                switch (seq) {
                    // Each cast is valid only because the request method with this seq passed the
                    // same class to sendPost; a mismatch would throw ClassCastException on the
                    // main thread.
                    case 69:
                        cb.onAliPaySuccess((GetAliPayResp) resp);
                        break;
                    case 70:
                        cb.onWeixinPaySuccess((GetWeixinPayResp) resp);
                        break;
                    case 71:
                        cb.onIsPaySuccess((IsPay) resp);
                        break;
                    // Seqs 80, 81, 85, 87, 146 and 148 were sent with BaseResp.class, so their
                    // callbacks take resp as is.
                    case 80:
                        cb.onOrderReceivingSuccess(resp);
                        break;
                    case 81:
                        cb.onOrderShipSuccess(resp);
                        break;
                    case 82:
                        cb.onAddOrderSuccess((GetAddOrderResp) resp);
                        break;
                    case 83:
                        cb.onGetOrderListSuccess((GetOrderListResp) resp);
                        break;
                    case 84:
                        cb.onGetOrderDetailSuccess((GetOrderDetailResp) resp);
                        break;
                    case 85:
                        cb.onDeleteOrderSuccess(resp);
                        break;
                    case 86:
                        cb.onGetLogisticsSuccess((GetLogisticsResp) resp);
                        break;
                    case 87:
                        cb.onOrderAddplySuccess(resp);
                        break;
                    case 88:
                        cb.onGetOrderFreightSuccess((GetFillOrderResp) resp);
                        break;
                    case 89:
                        cb.onGetOrderCountSuccess((OrderCountResp) resp);
                        break;
                    case 144:
                        cb.onGetOrderRefundListSuccess((OrderRefundListResp) resp);
                        break;
                    case 145:
                        cb.onGetOrderRefundDetailSuccess((OrderRefundDetailResp) resp);
                        break;
                    case 146:
                        cb.onCancelOrderSuccess(resp);
                        break;
                    case 147:
                        cb.onPrepaySuccess((GetPrepayResp) resp);
                        break;
                    case 148:
                        cb.onBalancePaySuccess(resp);
                        break;
                    case 149:
                        cb.onGetGiftInfoSuccess((GetGiftInfoResp) resp);
                        break;
                    case 150:
                        cb.onGiftOrderBuildSuccess((GetGiftOrderBuildResp) resp);
                        break;
                    case 151:
                        cb.onGiftWeChatPaySuccess((GetWeixinPayResp) resp);
                        break;
                    case 152:
                        cb.onGiftAliPaySuccess((GetAliPayResp) resp);
                    // A seq this class never sent matches no case and reaches no callback.
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void onRequestFailed(final int seq, final int errCode, final String msg) {
        // Failures keep the same seq mapping as successes, and errCode and msg are passed to each
        // callback without change.
        super.onRequestFailed(seq, errCode, msg);
        notifyDataChangedInMainThread(new CallbackHelper.Caller<OrderCallback>() {
            @Override
            public void call(OrderCallback cb) {

                // Each case here must match the success switch and the request methods; a seq left
                // out would make its failure reach no callback.
                switch (seq) {
                    case 69:
                        cb.onAliPayFail(errCode, msg);
                        break;
                    case 70:
                        cb.onWeixinPayFail(errCode, msg);
                        break;
                    case 71:
                        cb.onIsPayFail(errCode, msg);
                        break;
                    case 80:
                        cb.onOrderReceivingFail(errCode, msg);
                        break;
                    case 81:
                        cb.onOrderShipFail(errCode, msg);
                        break;
                    case 82:
                        cb.onAddOrderFail(errCode, msg);
                        break;
                    case 83:
                        cb.onGetOrderListFail(errCode, msg);
                        break;
                    case 84:
                        cb.onGetOrderDetailFail(errCode, msg);
                        break;
                    case 85:
                        cb.onDeleteOrderFail(errCode, msg);
                        break;
                    case 86:
                        cb.onGetLogisticsFail(errCode, msg);
                        break;
                    case 87:
                        cb.onOrderAddplyFail(errCode, msg);
                        break;
                    case 88:
                        cb.onGetOrderFreightFail(errCode, msg);
                        break;
                    case 89:
                        cb.onGetOrderCountFail(errCode, msg);
                        break;
                    case 144:
                        cb.onGetOrderRefundListFail(errCode, msg);
                        break;
                    case 145:
                        cb.onGetOrderRefundDetailFail(errCode, msg);
                        break;
                    case 146:
                        cb.onCancelOrderFail(errCode, msg);
                        break;
                    case 147:
                        cb.onPrepayFail(errCode, msg);
                        break;
                    case 148:
                        cb.onBalancePayFail(errCode, msg);
                        break;
                    case 149:
                        cb.onGetGiftInfoFail(errCode, msg);
                        break;
                    case 150:
                        cb.onGiftOrderBuildFail(errCode, msg);
                        break;
                    case 151:
                        cb.onGiftWeChatPayFail(errCode, msg);
                        break;
                    case 152:
                        cb.onGiftAliPayFail(errCode, msg);
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
