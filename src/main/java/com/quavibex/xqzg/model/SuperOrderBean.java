/*
 * Order summary with amount, status, refund status, creation time, ship name and its line items as
 * SuperOrderItemBean objects.
 */
package com.quavibex.xqzg.model;

import java.util.List;

public class SuperOrderBean extends BaseBean {

    /**
     * Several fields use snake_case while their getters use camelCase; for example, getShipName
     * reads ship_name, so searching by getter name will not find the field.
     */
    private long create_time;
    private int order_id;
    private double order_amount;
    private String sn;
    private int status;
    private String ship_name;
    private List<SuperOrderItemBean> orderItemList;
    private int refundStatus;

    /**
     * orderType, sn and the two pay flags have no getters; only orderTypeTips is exposed.
     */
    private String orderType;
    private boolean isCod;
    private boolean isOnlinePay;

    public String getOrderTypeTips() {
        return orderTypeTips;
    }

    private String orderTypeTips;

    public int getStatus() {
        return status;
    }

    public String getShipName() {
        return ship_name;
    }

    public int getOrderId() {
        return order_id;
    }


    public long getCreateTime() {
        return create_time;
    }

    public double getOrderAmount() {
        return order_amount;
    }

    public double getRewardProfit() {
        return rewardProfit;
    }

    private double rewardProfit;

    public List<SuperOrderItemBean> getOrderItemList() {
        return orderItemList;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

}
