/*
 * Describes a whole order: status, amounts, shipping address and logistics name, refund and
 * cancellation data, coupon, and its line items as OrderItemResp. Most fields are read-only
 * through getters, and several (refund remarks and reason, ship number, refund time, refund
 * images, admin remark) have no getter at all.
 */
package com.quavibex.xqzg.model;

import java.util.List;

public class OrderResp extends BaseBean {
    private String refundRejectRemark;
    private String shipAddr;
    private String hotline;
    private String shipName;
    private String logiName;
    private String remark;
    private String refundApproveRemark;
    private String mobile;
    private int orderId;
    private String cancelReason;
    private long orderPaymentTime;
    private String orderNum;
    private String adminRemark;
    private double shippingAmount;
    private int goodsCount;
    private double paymoney;
    /**
     * Boxed Double, unlike the other amounts, so it can hold null; it has no getter here.
     */
    private Double orderTotalAmount;
    private int orderStatus;
    private String shipNo;
    private double orderAmount;
    private long refundTime;
    private String shippingArea;
    private int couponId;
    private double couponAmount;
    /**
     * Boxed and preset to -1, so getRefundStatus returns -1 rather than null when nothing else is
     * assigned; a caller unboxing it still needs a null check if null is ever stored.
     */
    private Integer refundStatus = -1;
    private int enableRefund;

    public int getEnableRefund() {
        return enableRefund;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public String getHotline() {
        return hotline;
    }

    public double getShippingAmount() {
        return shippingAmount;
    }

    public Integer getRefundStatus() {
        return refundStatus;
    }

    private int logiId;
    private String refundReason;
    private List<String> refundApplyImgPaths;
    /**
     * getSimpleOrderItemRespList returns this list itself, so changes made through the returned
     * reference show up in the order.
     */
    private List<OrderItemResp> simpleOrderItemRespList;
    private List<String> cancelOrderSeasonList;
    /**
     * A long; getOrderCreateTime returns 0 when the field is unset.
     */
    private long orderCreateTime;
    public int getOrderId() {
        return orderId;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public long getOrderCreateTime() {
        return orderCreateTime;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public String getShippingArea() {
        return shippingArea;
    }

    public String getShipAddr() {
        return shipAddr;
    }
    public String getShipName() {
        return shipName;
    }
    public String getMobile() {
        return mobile;
    }
    public String getLogiName() {
        return logiName;
    }

    public List<OrderItemResp> getSimpleOrderItemRespList() {
        return simpleOrderItemRespList;
    }

    public List<String> getCancelOrderSeasonList() {
        return cancelOrderSeasonList;
    }

    public int getCouponId() {
        return couponId;
    }

    public double getCouponAmount() {
        return couponAmount;
    }

    public double getPaymoney() {
        return paymoney;
    }

}
