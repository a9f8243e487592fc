/*
 * Holds one refund entry from a list response: identifiers for the refund, order, order line,
 * member, store and goods, the order's amounts, shipping and logistics details, payment info,
 * refund status and reason, timestamps and the refund's images. Every member is a plain field with
 * a getter and setter that store or return the value as given. Nothing is computed, validated or
 * kept in sync between fields, so consumers must handle unset defaults themselves.
 */
package com.quavibex.xqzg.network.resp;

import java.util.List;

public class OrderRefundListItemResp extends BaseResp {
    /**
     * Identifier of this refund record, separate from orderId and orderItemsId, which point at the
     * order and the order line it concerns; int fields read as 0 when never set.
     */
    private int orderRefundId;
    private int orderId;
    private String orderNumber;
    private int orderItemsId;
    private int memberId;
    private int storeId;
    private int goodsId;
    private String goodsName;
    private String goodsTitle;
    private String productName;
    private String productTitle;
    /**
     * Money values are held as double, so arithmetic on them, for example 0.1 + 0.2, gives
     * 0.30000000000000004 rather than 0.3; round before display or comparison.
     */
    private double orderAmount;
    private double paymentAmount;
    private double shippingAmount;
    private double goodsPrice;
    /**
     * Quantity of the goods in this order line; goodsPrice is kept separately, so a line total has
     * to be computed by the caller.
     */
    private int goodsNum;
    private double supplyPrice;
    private String image;
    /**
     * Times are int values taken as given, with no unit conversion here; an unset time reads as 0.
     */
    private int orderCreateTime;
    private int paymentTypeId;
    private String paymentTypeName;
    private int paymentTime;
    /**
     * Shipping recipient and address strings are stored as received; nothing here checks or
     * formats them.
     */
    private String shipName;
    private String shipMobile;
    private String shipArea;
    private String shipAddress;
    /**
     * Logistics carrier name and tracking number; both stay null until set.
     */
    private String logisticsName;
    private String logisticsNo;
    /**
     * Boxed Integer, unlike the other numeric fields, so it stays null when no status was set, and
     * unboxing it into an int without a check throws NullPointerException.
     */
    private Integer refundStatus;
    private String refundReason;
    private int createTime;
    private int updateTime;
    private double couponAmount;

    /**
     * List form of the refund images; it is independent of refundApplyImgs, and setting one does
     * not update the other.
     */
    private List<String> refundApplyImgPaths;

    /**
     * 退款申请图片
     */
    private String refundApplyImgs;

    public double getCouponAmount(){
        return couponAmount;
    }

    public void setCouponAmount(double mCouponAmount){
        this.couponAmount = mCouponAmount;
    }

    public int getOrderRefundId() {
        return orderRefundId;
    }

    public void setOrderRefundId(int orderRefundId) {
        this.orderRefundId = orderRefundId;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public int getOrderItemsId() {
        return orderItemsId;
    }

    public void setOrderItemsId(int orderItemsId) {
        this.orderItemsId = orderItemsId;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public double getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(double paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public double getShippingAmount() {
        return shippingAmount;
    }

    public void setShippingAmount(double shippingAmount) {
        this.shippingAmount = shippingAmount;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public double getSupplyPrice() {
        return supplyPrice;
    }

    public void setSupplyPrice(double supplyPrice) {
        this.supplyPrice = supplyPrice;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getOrderCreateTime() {
        return orderCreateTime;
    }

    public void setOrderCreateTime(int orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    public int getPaymentTypeId() {
        return paymentTypeId;
    }

    public void setPaymentTypeId(int paymentTypeId) {
        this.paymentTypeId = paymentTypeId;
    }

    public String getPaymentTypeName() {
        return paymentTypeName;
    }

    public void setPaymentTypeName(String paymentTypeName) {
        this.paymentTypeName = paymentTypeName;
    }

    public int getPaymentTime() {
        return paymentTime;
    }

    public void setPaymentTime(int paymentTime) {
        this.paymentTime = paymentTime;
    }

    public String getShipName() {
        return shipName;
    }

    public void setShipName(String shipName) {
        this.shipName = shipName;
    }

    public String getShipMobile() {
        return shipMobile;
    }

    public void setShipMobile(String shipMobile) {
        this.shipMobile = shipMobile;
    }

    public String getShipArea() {
        return shipArea;
    }

    public void setShipArea(String shipArea) {
        this.shipArea = shipArea;
    }

    public String getShipAddress() {
        return shipAddress;
    }

    public void setShipAddress(String shipAddress) {
        this.shipAddress = shipAddress;
    }

    public String getLogisticsName() {
        return logisticsName;
    }

    public void setLogisticsName(String logisticsName) {
        this.logisticsName = logisticsName;
    }

    public String getLogisticsNo() {
        return logisticsNo;
    }

    public void setLogisticsNo(String logisticsNo) {
        this.logisticsNo = logisticsNo;
    }

    public Integer getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(Integer refundStatus) {
        this.refundStatus = refundStatus;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    /**
     * Returns the string form of the refund images exactly as stored, with no splitting into
     * paths; the list form lives in refundApplyImgPaths.
     */
    public String getRefundApplyImgs() {
        return refundApplyImgs;
    }

    public void setRefundApplyImgs(String refundApplyImgs) {
        this.refundApplyImgs = refundApplyImgs;
    }

    public int getCreateTime() {
        return createTime;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public int getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(int updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object; null
     * if never set.
     */
    public List<String> getRefundApplyImgPaths() {
        return refundApplyImgPaths;
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public void setRefundApplyImgPaths(List<String> refundApplyImgPaths) {
        this.refundApplyImgPaths = refundApplyImgPaths;
    }
}
