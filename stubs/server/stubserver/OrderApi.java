// Stand-in for the shop backend, for tests and local runs: orders (freight, coupons, states, logistics),
// payment (balance pay against the pay password; WeChat/Alipay pay info for the app's pay stand-ins),
// refunds, the gift package and the team's orders.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import static stubserver.ShopData.arr;
import static stubserver.ShopData.d;
import static stubserver.ShopData.empty;
import static stubserver.ShopData.fail;
import static stubserver.ShopData.i;
import static stubserver.ShopData.memberId;
import static stubserver.ShopData.money;
import static stubserver.ShopData.obj;
import static stubserver.ShopData.page;
import static stubserver.ShopData.pub;
import static stubserver.ShopData.s;

class OrderApi {

    private final ShopData data;

    OrderApi(ShopData data) {
        this.data = data;
    }

    Object handle(String path, JsonObject b, String token) {
        // The career pages opened from "Me" send memberId 0: the team is the signed-in member's.
        JsonObject who = b.has("extraParam") ? obj(b, "extraParam") : b;
        if (path.startsWith("member/relation/") && i(who, "memberId") == 0 && data.memberByToken(token) != null) {
            who.addProperty("memberId", ShopData.memberId(data.memberByToken(token)));
        }
        switch (path) {
            case "order/build": return build(b);
            case "order/freight/get": return new JsonPrimitive(freight(items(b)));
            case "order/customer": return list(b);
            case "order/detail": return pub(teamOrder(i(b, "order_id", "orderId"), i(b, "member_id", "memberId")));
            case "order/disable": return delete(b);
            case "order/cancel": return cancel(b);
            case "order/flow/receiving": return receive(b);
            case "order/flow/ship": return ship(b);
            case "logistics/order/list": return logistics(b);
            case "order/my/order/count": return counts(i(b, "member_id", "memberId"));
            case "order/refund/apply": return applyRefund(b);
            case "order/refund/list": return refundList(b);
            case "order/refund/log/list": return refundLog(obj(b, "param"));
            case "xq/pay/prepay": return prepay(b);
            case "xq/pay/payinfo": return balancePay(b);
            case "alipay/payinfo":
            case "alipay/gift/payinfo": return aliPayInfo(payable(s(b, "orderNo"), path.contains("gift")));
            case "weixinpay/payinfo":
            case "weixinpay/gift/payinfo": return weixinPayInfo(payable(s(b, "orderNo"), path.contains("gift")));
            case "gift/valid": return gift();
            case "gift/order/build/app": return giftOrder(b);
            case "member/relation/orders/total/info": return teamTotal(b);
            case "member/relation/orders/customer": return teamOrders(b, false);
            case "member/relation/orders/team": return teamOrders(b, true);
            case "member/relation/subordinates": return subordinates(b);
            default: return ShopData.NONE;
        }
    }

    // ---- building -----------------------------------------------------------------------------

    /** Order lines checked against the goods: [goods, product, num] for each orderItemList entry. */
    private List<Object[]> items(JsonObject b) {
        List<Object[]> out = new ArrayList<Object[]>();
        for (JsonElement e : arr(b, "orderItemList")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject g = data.goodsOrFail(i(item, "goods_id", "goodsId"));
            JsonObject p = ShopData.product(g, i(item, "product_id", "productId"));
            int num = i(item, "num");
            if (p == null || num <= 0) {
                throw fail(3112, "请选择商品规格和数量");
            }
            if (!data.onSale(g)) {
                throw fail(3113, s(g, "goodsName") + "已下架");
            }
            if (i(p, "enableStore") < num) {
                throw fail(3114, s(g, "goodsName") + "库存不足");
            }
            out.add(new Object[] {g, p, num});
        }
        if (out.isEmpty()) {
            throw fail(3112, "请选择商品规格和数量");
        }
        return out;
    }

    private static double goodsTotal(List<Object[]> items) {
        double total = 0;
        for (Object[] it : items) {
            total += d((JsonObject) it[1], "price") * (Integer) it[2];
        }
        return money(total);
    }

    /** Free from settings.freeShippingFrom, else base freight plus a charge for each kg over the first. */
    private double freight(List<Object[]> items) {
        if (goodsTotal(items) >= d(data.settings, "freeShippingFrom")) {
            return 0.0;
        }
        double kg = 0;
        for (Object[] it : items) {
            kg += d((JsonObject) it[1], "weight") * (Integer) it[2];
        }
        return money(d(data.settings, "baseFreight") + d(data.settings, "freightPerKg") * Math.ceil(Math.max(0, kg - 1)));
    }

    private Object build(JsonObject b) {
        int memberId = i(b, "member_id", "memberId");
        data.member(memberId);
        JsonObject address = null;
        for (JsonObject a : data.addresses) {
            if (i(a, "addr_id") == i(b, "address_id", "addressId") && i(a, "member_id") == memberId) {
                address = a;
            }
        }
        if (address == null) {
            throw fail(3202, "请选择收货地址");
        }
        List<Object[]> items = items(b);
        double total = goodsTotal(items);
        double shipping = freight(items);
        JsonObject coupon = null;
        if (i(b, "couponId") > 0) {
            for (JsonObject c : data.coupons) {
                if (i(c, "couponId") == i(b, "couponId") && i(c, "memberId") == memberId) {
                    coupon = c;
                }
            }
            if (coupon == null || i(coupon, "usedStatus") != 0 || d(coupon, "threshold") > total
                    || coupon.get("endTime").getAsLong() * 1000 < System.currentTimeMillis()) {
                throw fail(3115, "优惠券不可用");
            }
        }
        int orderId = data.newId();
        String orderNum = "SO" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + orderId;
        JsonObject o = new JsonObject();
        o.addProperty("orderId", orderId);
        o.addProperty("orderNum", orderNum);
        o.addProperty("_memberId", memberId);
        o.addProperty("orderStatus", 0);
        o.addProperty("orderCreateTime", System.currentTimeMillis() / 1000);
        o.addProperty("shippingAmount", shipping);
        o.addProperty("orderAmount", money(total + shipping));
        o.addProperty("orderTotalAmount", money(total + shipping));
        o.addProperty("couponId", coupon == null ? 0 : i(coupon, "couponId"));
        o.addProperty("couponAmount", coupon == null ? 0.0 : d(coupon, "discount"));
        o.addProperty("paymoney", 0.0);
        o.addProperty("remark", s(b, "remark") == null ? "" : s(b, "remark"));
        o.addProperty("shipName", s(address, "name"));
        o.addProperty("mobile", s(address, "mobile"));
        o.addProperty("shippingArea", s(address, "province") + s(address, "city") + s(address, "region"));
        o.addProperty("shipAddr", s(address, "addr"));
        o.addProperty("hotline", "4000000000");
        o.addProperty("enableRefund", 1);
        // No refund yet: sent as null, which the app reads as "none".
        o.add("refundStatus", JsonNull.INSTANCE);
        JsonArray reasons = new JsonArray();
        reasons.add("不想买了");
        reasons.add("信息填写错误");
        reasons.add("其他原因");
        o.add("cancelOrderSeasonList", reasons);
        JsonArray lines = new JsonArray();
        int count = 0;
        for (Object[] it : items) {
            JsonObject g = (JsonObject) it[0];
            JsonObject p = (JsonObject) it[1];
            int num = (Integer) it[2];
            JsonObject line = new JsonObject();
            line.addProperty("itemId", data.newId());
            line.addProperty("orderId", orderId);
            line.addProperty("orderNum", orderNum);
            line.addProperty("goodsId", i(g, "goodsId"));
            line.addProperty("productId", i(p, "productId"));
            line.addProperty("goodsName", s(g, "goodsName"));
            line.addProperty("productName", s(p, "productName"));
            line.addProperty("productTitle", s(p, "title"));
            line.addProperty("goodsImage", s(g, "original"));
            line.addProperty("price", d(p, "price"));
            line.addProperty("num", num);
            line.addProperty("commented", 0);
            line.addProperty("_profit", d(g, "profit") * num);
            lines.add(line);
            count += num;
            p.addProperty("enableStore", i(p, "enableStore") - num);
        }
        o.add("simpleOrderItemRespList", lines);
        o.addProperty("goodsCount", count);
        if (coupon != null) {
            coupon.addProperty("usedStatus", 1);
            coupon.addProperty("useTime", System.currentTimeMillis() / 1000);
        }
        log(o, "订单已提交");
        data.orders.add(o);
        return new JsonPrimitive(orderNum);
    }

    private static void log(JsonObject order, String message) {
        JsonObject l = new JsonObject();
        l.addProperty("message", message);
        l.addProperty("op_time", System.currentTimeMillis() / 1000);
        JsonArray logs = arr(order, "_log");
        logs.add(l);
        order.add("_log", logs);
    }

    // ---- reading ------------------------------------------------------------------------------

    private JsonObject order(int orderId, int memberId) {
        for (JsonObject o : data.orders) {
            if (i(o, "orderId") == orderId && (memberId == 0 || i(o, "_memberId") == memberId) && !o.has("_deleted")) {
                return o;
            }
        }
        throw fail(3116, "订单不存在");
    }

    /** An order of the member or of a member of the member's team (the team order tabs open these). */
    private JsonObject teamOrder(int orderId, int memberId) {
        JsonObject o = order(orderId, 0);
        if (memberId != 0 && i(o, "_memberId") != memberId && !team(memberId, true).contains(data.memberById(i(o, "_memberId")))) {
            throw fail(3116, "订单不存在");
        }
        return o;
    }

    private JsonObject orderByNum(String orderNum) {
        for (JsonObject o : data.orders) {
            if (orderNum != null && orderNum.equals(s(o, "orderNum")) && !o.has("_deleted")) {
                return o;
            }
        }
        throw fail(3116, "订单不存在");
    }

    private static boolean inState(JsonObject o, String state) {
        int status = i(o, "orderStatus");
        Integer refund = o.has("refundStatus") && !o.get("refundStatus").isJsonNull() ? i(o, "refundStatus") : null;
        if (state == null || "all".equals(state)) {
            return true;
        } else if ("wait_pay".equals(state)) {
            return status == 0;
        } else if ("wait_ship".equals(state)) {
            return status == 2 || status == 3;
        } else if ("wait_rog".equals(state)) {
            return status == 5;
        } else if ("wait_commented".equals(state)) {
            return status == 6;
        } else if ("8".equals(state)) {
            return refund != null;
        }
        return String.valueOf(status).equals(state);
    }

    private List<JsonObject> ordersOf(int memberId, String state) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (int k = data.orders.size() - 1; k >= 0; k--) {
            JsonObject o = data.orders.get(k);
            if (i(o, "_memberId") == memberId && !o.has("_deleted") && inState(o, state)) {
                out.add(o);
            }
        }
        return out;
    }

    private Object list(JsonObject b) {
        JsonObject x = obj(b, "extraParam");
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject o : ordersOf(i(x, "memberId"), s(x, "orderStatus"))) {
            out.add(pub(o));
        }
        return page(out, b);
    }

    private Object counts(int memberId) {
        JsonObject c = new JsonObject();
        c.addProperty("waitPay", ordersOf(memberId, "wait_pay").size());
        c.addProperty("waitShip", ordersOf(memberId, "wait_ship").size());
        c.addProperty("waitRog", ordersOf(memberId, "wait_rog").size());
        c.addProperty("waitCommented", ordersOf(memberId, "wait_commented").size());
        int refunding = 0;
        for (JsonObject o : ordersOf(memberId, "8")) {
            if (i(o, "refundStatus") == 1 || i(o, "refundStatus") == 2) {
                refunding++;
            }
        }
        c.addProperty("refundAftermarket", refunding);
        c.addProperty("finished", ordersOf(memberId, "7").size());
        return c;
    }

    private Object logistics(JsonObject b) {
        JsonObject o = orderByNum(s(b, "orderNum"));
        JsonArray infos = new JsonArray();
        if (!empty(s(o, "shipNo"))) {
            JsonArray steps = new JsonArray();
            for (JsonElement e : arr(o, "_log")) {
                JsonObject l = e.getAsJsonObject();
                String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(l.get("op_time").getAsLong() * 1000));
                JsonObject step = new JsonObject();
                step.addProperty("time", time);
                step.addProperty("ftime", time);
                step.addProperty("context", s(l, "message"));
                steps.add(step);
            }
            JsonObject info = new JsonObject();
            info.addProperty("logisticNo", s(o, "shipNo"));
            info.add("logstics", steps);
            infos.add(info);
        }
        JsonObject out = new JsonObject();
        out.add("logisticsInfoList", infos);
        out.add("orderLogList", arr(o, "_log"));
        return out;
    }

    // ---- state changes ------------------------------------------------------------------------

    private Object delete(JsonObject b) {
        JsonObject o = order(i(b, "order_id", "orderId"), 0);
        int status = i(o, "orderStatus");
        int refund = i(o, "refundStatus");
        if (status < 5 && status != 8 || refund == 1 || refund == 2) {
            throw fail(3117, "该订单不能删除");
        }
        o.addProperty("_deleted", true);
        return null;
    }

    private Object cancel(JsonObject b) {
        JsonObject o = order(i(b, "order_id", "orderId"), i(b, "member_id", "memberId"));
        int status = i(o, "orderStatus");
        if (status != 0 && status != 2) {
            throw fail(3118, "该订单不能取消");
        }
        JsonObject m = data.member(i(o, "_memberId"));
        if (status == 2) {
            m.addProperty("balance", money(d(m, "balance") + d(o, "paymoney")));
            data.addTransaction(memberId(m), d(o, "paymoney"), 6, "取消订单退款", 1, o);
            takeBackProfit(o);
        }
        for (JsonObject c : data.coupons) {
            if (i(o, "couponId") > 0 && i(c, "couponId") == i(o, "couponId")) {
                c.addProperty("usedStatus", 0);
            }
        }
        for (JsonElement e : arr(o, "simpleOrderItemRespList")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject g = data.goodsById(i(line, "goodsId"));
            JsonObject p = g == null ? null : ShopData.product(g, i(line, "productId"));
            if (p != null) {
                p.addProperty("enableStore", i(p, "enableStore") + i(line, "num"));
            }
        }
        o.addProperty("orderStatus", 8);
        o.addProperty("cancelReason", s(b, "cancel_reason") == null ? "" : s(b, "cancel_reason"));
        log(o, "订单已取消");
        return null;
    }

    private Object ship(JsonObject b) {
        JsonObject o = orderByNum(s(b, "sn"));
        if (i(o, "orderStatus") != 2 && i(o, "orderStatus") != 3) {
            throw fail(3119, "该订单不能发货");
        }
        if (empty(s(b, "ship_no"))) {
            throw fail(3120, "请填写运单号");
        }
        o.addProperty("orderStatus", 5);
        o.addProperty("logiId", i(b, "logi_id"));
        o.addProperty("logiName", "快递" + i(b, "logi_id"));
        o.addProperty("shipNo", s(b, "ship_no"));
        log(o, "商家已发货，运单号 " + s(b, "ship_no"));
        return null;
    }

    private Object receive(JsonObject b) {
        JsonObject o = i(b, "orderId") > 0 ? order(i(b, "orderId"), 0) : orderByNum(s(b, "orderNum"));
        if (i(o, "orderStatus") != 5) {
            throw fail(3121, "该订单不能确认收货");
        }
        o.addProperty("orderStatus", 6);
        log(o, "买家已确认收货");
        JsonObject parent = data.memberById(i(o, "_profitTo"));
        double profit = d(o, "_profit");
        if (parent != null && profit > 0) {
            parent.addProperty("preBalance", money(d(parent, "preBalance") - profit));
            parent.addProperty("balance", money(d(parent, "balance") + profit));
            data.addTransaction(memberId(parent), profit, 3, "收益到账", 1, o);
        }
        return null;
    }

    // ---- refunds ------------------------------------------------------------------------------

    private Object applyRefund(JsonObject b) {
        JsonObject o = order(i(b, "order_id", "orderId"), 0);
        int status = i(o, "orderStatus");
        int refund = i(o, "refundStatus");
        if (status < 2 || status > 7 || refund == 1 || refund == 2) {
            throw fail(3122, "该订单不能申请售后");
        }
        if (empty(s(b, "refundReason"))) {
            throw fail(3123, "请填写售后原因");
        }
        List<Integer> itemIds = new ArrayList<Integer>();
        for (JsonElement e : arr(b, "orderItemList")) {
            itemIds.add(i(e.getAsJsonObject(), "item_id", "itemId"));
        }
        long now = System.currentTimeMillis();
        for (JsonElement e : arr(o, "simpleOrderItemRespList")) {
            JsonObject line = e.getAsJsonObject();
            if (!itemIds.isEmpty() && !itemIds.contains(i(line, "itemId"))) {
                continue;
            }
            JsonObject r = new JsonObject();
            r.addProperty("orderRefundId", data.newId());
            r.addProperty("orderId", i(o, "orderId"));
            r.addProperty("orderNumber", s(o, "orderNum"));
            r.addProperty("orderItemsId", i(line, "itemId"));
            r.addProperty("memberId", i(o, "_memberId"));
            r.addProperty("goodsId", i(line, "goodsId"));
            JsonObject g = data.goodsById(i(line, "goodsId"));
            r.addProperty("storeId", g == null ? 0 : i(g, "storeId"));
            r.addProperty("goodsName", s(line, "goodsName"));
            r.addProperty("goodsTitle", s(line, "goodsName"));
            r.addProperty("productName", s(line, "productName"));
            r.addProperty("productTitle", s(line, "productTitle"));
            r.addProperty("goodsPrice", d(line, "price"));
            r.addProperty("goodsNum", i(line, "num"));
            r.addProperty("image", s(line, "goodsImage"));
            r.addProperty("orderAmount", d(o, "orderAmount"));
            r.addProperty("paymentAmount", d(o, "paymoney"));
            r.addProperty("shippingAmount", d(o, "shippingAmount"));
            r.addProperty("couponAmount", d(o, "couponAmount"));
            r.addProperty("shipName", s(o, "shipName"));
            r.addProperty("shipMobile", s(o, "mobile"));
            r.addProperty("shipArea", s(o, "shippingArea"));
            r.addProperty("shipAddress", s(o, "shipAddr"));
            r.addProperty("logisticsName", s(o, "logiName"));
            r.addProperty("logisticsNo", s(o, "shipNo"));
            r.addProperty("paymentTypeName", "余额支付");
            r.addProperty("refundStatus", 1);
            r.addProperty("refundReason", s(b, "refundReason"));
            r.add("refundApplyImgPaths", arr(b, "refundApplyImgPaths"));
            r.addProperty("createTime", (int) (now / 1000));
            r.addProperty("updateTime", (int) (now / 1000));
            data.refunds.add(r);
            JsonObject l = new JsonObject();
            l.addProperty("orderRefundLogId", data.newId());
            l.addProperty("orderRefundId", i(r, "orderRefundId"));
            l.addProperty("operate", "买家提交售后申请");
            l.addProperty("refundStatus", 1);
            l.addProperty("refundReason", s(b, "refundReason"));
            l.add("refundApplyImgPaths", arr(b, "refundApplyImgPaths"));
            l.addProperty("refundAmount", money(d(line, "price") * i(line, "num")));
            l.addProperty("operateRemark", "等待商家处理");
            l.addProperty("operateTime", now / 1000);
            l.addProperty("orderId", i(o, "orderId"));
            l.addProperty("orderItemsId", i(line, "itemId"));
            data.refundLogs.add(l);
        }
        o.addProperty("refundStatus", 1);
        o.addProperty("refundReason", s(b, "refundReason"));
        o.add("refundApplyImgPaths", arr(b, "refundApplyImgPaths"));
        o.addProperty("refundTime", now / 1000);
        log(o, "买家申请售后");
        return null;
    }

    private Object refundList(JsonObject b) {
        int memberId = i(obj(b, "param"), "memberId");
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (int k = data.refunds.size() - 1; k >= 0; k--) {
            if (i(data.refunds.get(k), "memberId") == memberId) {
                out.add(data.refunds.get(k));
            }
        }
        return page(out, b);
    }

    private Object refundLog(JsonObject param) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject l : data.refundLogs) {
            boolean match = i(param, "orderRefundId") > 0 ? i(l, "orderRefundId") == i(param, "orderRefundId")
                    : i(l, "orderId") == i(param, "orderId") && i(l, "orderItemsId") == i(param, "orderItemsId");
            if (match) {
                out.add(l);
            }
        }
        return page(out, param);
    }

    // ---- payment ------------------------------------------------------------------------------

    private static double due(JsonObject o) {
        return money(d(o, "orderAmount") - d(o, "couponAmount"));
    }

    private Object prepay(JsonObject b) {
        JsonObject o = orderByNum(s(b, "orderNo"));
        JsonObject m = data.member(i(o, "_memberId"));
        if (i(o, "orderStatus") != 0) {
            throw fail(2005, "订单已支付或已关闭");
        }
        if (b.has("payAmount") && Math.abs(d(b, "payAmount") - due(o)) > 0.01) {
            throw fail(2003, "支付金额与订单不符");
        }
        if (empty(s(m, "payPassword"))) {
            throw fail(2000, "未设置支付密码");
        }
        String token = UUID.randomUUID().toString();
        data.prepayTokens.put(token, s(o, "orderNum"));
        JsonObject out = new JsonObject();
        out.addProperty("invalid", token);
        return out;
    }

    private Object balancePay(JsonObject b) {
        String orderNo = data.prepayTokens.get(s(b, "invalid"));
        if (orderNo == null || !orderNo.equals(s(b, "orderNo"))) {
            throw fail(2004, "支付校验失败，请重新支付");
        }
        JsonObject o = orderByNum(orderNo);
        JsonObject m = data.member(i(o, "_memberId"));
        if (empty(s(m, "payPassword"))) {
            throw fail(2000, "未设置支付密码");
        }
        if (!s(m, "payPassword").equals(s(b, "payPassword"))) {
            throw fail(2001, "支付密码错误");
        }
        if (i(o, "orderStatus") != 0) {
            throw fail(2005, "订单已支付或已关闭");
        }
        double amount = due(o);
        if (d(m, "balance") + 1e-9 < amount) {
            throw fail(3001, "余额不足");
        }
        data.prepayTokens.remove(s(b, "invalid"));
        m.addProperty("balance", money(d(m, "balance") - amount));
        o.addProperty("orderStatus", 2);
        o.addProperty("paymoney", amount);
        o.addProperty("orderPaymentTime", System.currentTimeMillis() / 1000);
        data.addTransaction(memberId(m), amount, 2, "余额支付", 1, o);
        log(o, "买家已付款");
        giveProfit(o, m);
        return null;
    }

    /** The inviter earns the goods' profit, pending until the buyer confirms receipt. */
    private void giveProfit(JsonObject o, JsonObject buyer) {
        JsonObject parent = data.memberById(i(buyer.getAsJsonObject("profile"), "pmemberId"));
        double profit = 0;
        for (JsonElement e : arr(o, "simpleOrderItemRespList")) {
            profit += d(e.getAsJsonObject(), "_profit");
        }
        if (parent != null && profit > 0) {
            o.addProperty("_profitTo", memberId(parent));
            o.addProperty("_profit", money(profit));
            parent.addProperty("preBalance", money(d(parent, "preBalance") + profit));
            data.addTransaction(memberId(parent), profit, 3, "订单收益", 2, o);
        }
    }

    private void takeBackProfit(JsonObject o) {
        JsonObject parent = data.memberById(i(o, "_profitTo"));
        if (parent != null) {
            parent.addProperty("preBalance", money(d(parent, "preBalance") - d(o, "_profit")));
            for (JsonObject t : data.transactions) {
                if (i(t, "memberId") == memberId(parent) && i(t, "accountType") == 2 && i(t, "orderId") == i(o, "orderId")) {
                    t.addProperty("refundAmount", d(o, "_profit"));
                    t.addProperty("operateTypeName", "订单退款");
                }
            }
            o.remove("_profitTo");
        }
    }

    /** [order number, amount] of an unpaid order or gift order. */
    private Object[] payable(String orderNo, boolean gift) {
        if (gift) {
            for (JsonObject g : data.giftOrders) {
                if (s(g, "giftSn").equals(orderNo)) {
                    return new Object[] {orderNo, d(g, "_amount")};
                }
            }
            throw fail(3116, "订单不存在");
        }
        JsonObject o = orderByNum(orderNo);
        if (i(o, "orderStatus") != 0) {
            throw fail(2005, "订单已支付或已关闭");
        }
        return new Object[] {orderNo, due(o)};
    }

    private Object aliPayInfo(Object[] order) {
        JsonObject o = new JsonObject();
        // The string uses Alipay's app-pay field names, but app_id and sign are fixed text. A real
        // Alipay order string is signed with the merchant's key, and Alipay checks that signature,
        // so this one cannot complete a real payment.
        o.addProperty("payInfo", "app_id=stub&out_trade_no=" + order[0] + "&total_amount=" + order[1] + "&sign=stub");
        return o;
    }

    private Object weixinPayInfo(Object[] order) {
        JsonObject o = new JsonObject();
        // Each value here is fixed or made up locally. In WeChat Pay, prepayid is returned by
        // WeChat's order call, and sign is computed over these fields with the merchant key. The
        // WeChat SDK therefore cannot complete a real payment with this object.
        o.addProperty("appid", "stub-wx-appid");
        o.addProperty("partnerid", "stub-partner");
        o.addProperty("prepayid", "wx-" + order[0]);
        o.addProperty("package", "Sign=WXPay");
        o.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
        o.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        o.addProperty("sign", "stub-sign");
        return o;
    }

    // ---- gift package -------------------------------------------------------------------------

    private Object gift() {
        JsonObject g = data.settings.getAsJsonObject("gift");
        JsonObject o = new JsonObject();
        o.addProperty("giftId", i(g, "giftId"));
        o.addProperty("giftAmount", d(g, "giftAmount"));
        return o;
    }

    private Object giftOrder(JsonObject b) {
        JsonObject g = data.settings.getAsJsonObject("gift");
        data.member(i(b, "memberId"));
        if (i(b, "giftId") != i(g, "giftId")) {
            throw fail(3124, "礼包不存在");
        }
        JsonObject o = new JsonObject();
        o.addProperty("giftSn", "GS" + System.currentTimeMillis() + data.newId());
        o.addProperty("giftOrderTitle", s(g, "giftOrderTitle"));
        o.addProperty("giftOrderCouponTitle", s(g, "giftOrderCouponTitle"));
        o.addProperty("_memberId", i(b, "memberId"));
        o.addProperty("_amount", d(g, "giftAmount"));
        data.giftOrders.add(o);
        return pub(o);
    }

    // ---- team ---------------------------------------------------------------------------------

    private List<JsonObject> team(int memberId, boolean deep) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject m : data.subordinates(memberId)) {
            out.add(m);
            if (deep) {
                out.addAll(team(memberId(m), true));
            }
        }
        return out;
    }

    private Object teamTotal(JsonObject b) {
        double amount = 0;
        int count = 0;
        for (JsonObject m : team(i(b, "memberId"), true)) {
            double[] stats = data.orderStats(memberId(m));
            amount += stats[0];
            count += (int) stats[1];
        }
        JsonObject o = new JsonObject();
        o.addProperty("amount", money(amount));
        o.addProperty("count", count);
        return o;
    }

    private Object teamOrders(JsonObject b, boolean deep) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject m : team(i(obj(b, "extraParam"), "memberId"), deep)) {
            for (JsonObject o : ordersOf(memberId(m), "all")) {
                if (ShopData.paid(o)) {
                    out.add(superOrder(o));
                }
            }
        }
        return page(out, b);
    }

    private JsonObject superOrder(JsonObject o) {
        JsonObject s = new JsonObject();
        s.addProperty("order_id", i(o, "orderId"));
        s.addProperty("sn", s(o, "orderNum"));
        s.addProperty("create_time", o.get("orderCreateTime").getAsLong());
        s.addProperty("order_amount", d(o, "paymoney"));
        s.addProperty("status", i(o, "orderStatus"));
        s.addProperty("ship_name", s(o, "shipName"));
        s.addProperty("refundStatus", i(o, "refundStatus"));
        s.addProperty("orderType", "normal");
        s.addProperty("orderTypeTips", "");
        s.addProperty("isCod", false);
        s.addProperty("isOnlinePay", true);
        double reward = 0;
        JsonArray items = new JsonArray();
        for (JsonElement e : arr(o, "simpleOrderItemRespList")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject it = new JsonObject();
            it.addProperty("item_id", i(line, "itemId"));
            it.addProperty("order_id", i(o, "orderId"));
            it.addProperty("orderNo", s(o, "orderNum"));
            it.addProperty("goods_id", i(line, "goodsId"));
            it.addProperty("product_id", i(line, "productId"));
            it.addProperty("name", s(line, "goodsName"));
            it.addProperty("product_name", s(line, "productName"));
            it.addProperty("image", s(line, "goodsImage"));
            it.addProperty("price", d(line, "price"));
            it.addProperty("supplyPrice", d(line, "price"));
            it.addProperty("num", i(line, "num"));
            it.addProperty("profit", d(line, "_profit"));
            reward += d(line, "_profit");
            items.add(it);
        }
        s.add("orderItemList", items);
        s.addProperty("rewardProfit", money(reward));
        return s;
    }

    private Object subordinates(JsonObject b) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject m : data.subordinates(i(obj(b, "extraParam"), "memberId"))) {
            JsonObject p = m.getAsJsonObject("profile");
            double[] stats = data.orderStats(memberId(m));
            JsonObject u = new JsonObject();
            u.addProperty("memberId", memberId(m));
            u.addProperty("nickName", s(p, "nickname"));
            u.addProperty("nicknameRemark", s(m, "remark"));
            u.addProperty("avatar", s(p, "face"));
            u.addProperty("agentTitle", s(obj(p, "memberAgent"), "agentTitle") == null ? "会员" : s(obj(p, "memberAgent"), "agentTitle"));
            u.addProperty("isAgent", i(p, "isAgent"));
            u.addProperty("orderAmount", stats[0]);
            u.addProperty("orderCount", (int) stats[1]);
            u.addProperty("subordinateCount", data.subordinates(memberId(m)).size());
            out.add(u);
        }
        return page(out, b);
    }
}
