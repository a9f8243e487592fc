/*
 * Request body for placing an order and for asking its freight. The setters only fill fields; any
 * not set keep Java defaults, 0 for the numbers and null for the remark and item list.
 */
package com.quavibex.xqzg.network.req;

import java.util.List;

/**
 * Body of order/build and order/freight/get.
 */
public class AddOrderReq extends BaseReq {
    private int address_id;
    private int member_id;
    private String remark;
    private int couponId;
    private double couponAmount;
    private double shippingAmount;
    /**
     * Each entry is one goods line with its goods, product, count, price and weight.
     */
    private List<OrderItemReq> orderItemList;

    /**
     * address_id is the only field with a getter.
     */
    public int getAddress_id() {
        return address_id;
    }

    public void setAddress_id(int address_id) {
        this.address_id = address_id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public void setCouponAmount(double couponAmount) {
        this.couponAmount = couponAmount;
    }

    public void setShippingAmount(double shippingAmount) {
        this.shippingAmount = shippingAmount;
    }

    public void setOrderItemList(List<OrderItemReq> orderItemList) {
        this.orderItemList = orderItemList;
    }
}
