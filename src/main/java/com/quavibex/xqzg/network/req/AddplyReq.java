/*
 * After-sales (refund or return) request for a single order. The order id is required when the
 * object is built; the reason, image paths and per-item entries are added afterwards through
 * setters.
 */
package com.quavibex.xqzg.network.req;

import java.util.List;
import java.util.Map;

/**
 * 申请售后请求
 */
public class AddplyReq extends BaseReq {
    private int order_id;
    private String refundReason;
    private List<String> refundApplyImgPaths; // 图片路径
    /**
     * Each element maps string keys to Integer values for one returned item; the keys are not
     * fixed here.
     */
    private List<java.util.Map<String, Integer>> orderItemList; //退货退款商品信息


    public List<Map<String, Integer>> getOrderItemList() {
        return orderItemList;
    }

    public void setOrderItemList(List<Map<String, Integer>> orderItemList) {
        this.orderItemList = orderItemList;
    }

    /**
     * There is no no-argument constructor, so every instance starts with an order id; setOrder_id
     * can still change it later.
     */
    public AddplyReq(int order_id) {
        this.order_id = order_id;
    }

    public List<String> getRefundApplyImgPaths() {
        return refundApplyImgPaths;
    }

    public void setRefundApplyImgPaths(List<String> refundApplyImgPaths) {
        this.refundApplyImgPaths = refundApplyImgPaths;
    }


    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }
}
