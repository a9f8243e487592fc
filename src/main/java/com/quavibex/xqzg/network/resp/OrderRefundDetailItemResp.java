/*
 * Holds one refund log entry in boxed and reference fields, so any field can be null to mean
 * absent instead of 0. The class implements Serializable itself and declares no serialVersionUID,
 * so Java computes one from the class shape, and adding or removing members changes that value.
 */
package com.quavibex.xqzg.network.resp;

import java.io.Serializable;
import java.util.List;

public class OrderRefundDetailItemResp implements Serializable {

    private Integer orderRefundLogId;
    private Integer orderRefundId;
    private String operate;
    private Integer refundStatus;
    private String refundReason;
    private String refundApplyImgs;
    /**
     * Kept separate from the refundApplyImgs string; setting one never updates the other.
     */
    private List<String> refundApplyImgPaths;
    /**
     * A boxed Double, so getRefundAmount may return null, and unboxing that into a double throws
     * NullPointerException.
     */
    private Double refundAmount;
    private String operateRemark;
    /**
     * A boxed Long that stays null when no time was given, not 0.
     */
    private Long operateTime;
    private Integer orderId;
    private Integer orderItemsId;
    private String refundSuccessTips;
    private String refundApproveRemark;

    public Integer getOrderRefundLogId() {
        return orderRefundLogId;
    }

    public void setOrderRefundLogId(Integer orderRefundLogId) {
        this.orderRefundLogId = orderRefundLogId;
    }

    public Integer getOrderRefundId() {
        return orderRefundId;
    }

    public void setOrderRefundId(Integer orderRefundId) {
        this.orderRefundId = orderRefundId;
    }

    public String getOperate() {
        return operate;
    }

    public void setOperate(String operate) {
        this.operate = operate;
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

    public String getRefundApplyImgs() {
        return refundApplyImgs;
    }

    public void setRefundApplyImgs(String refundApplyImgs) {
        this.refundApplyImgs = refundApplyImgs;
    }

    public Double getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(Double refundAmount) {
        this.refundAmount = refundAmount;
    }

    public String getOperateRemark() {
        return operateRemark;
    }

    public void setOperateRemark(String operateRemark) {
        this.operateRemark = operateRemark;
    }

    public Long getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(Long operateTime) {
        this.operateTime = operateTime;
    }

    public List<String> getRefundApplyImgPaths() {
        return refundApplyImgPaths;
    }

    public void setRefundApplyImgPaths(List<String> refundApplyImgPaths) {
        this.refundApplyImgPaths = refundApplyImgPaths;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public Integer getOrderItemsId() {
        return orderItemsId;
    }

    public void setOrderItemsId(Integer orderItemsId) {
        this.orderItemsId = orderItemsId;
    }

    public String getRefundSuccessTips() {
        return refundSuccessTips;
    }

    public void setRefundSuccessTips(String refundSuccessTips) {
        this.refundSuccessTips = refundSuccessTips;
    }

    public String getRefundApproveRemark() {
        return refundApproveRemark;
    }

    public void setRefundApproveRemark(String refundApproveRemark) {
        this.refundApproveRemark = refundApproveRemark;
    }

    /**
     * Overload of setRefundAmount(Double). A primitive argument such as 12.5 matches this method
     * exactly and is autoboxed on assignment, while setRefundAmount(null) can only match the
     * Double version because null cannot be a double. Both overloads write the same field.
     */
    public void setRefundAmount(double amount) {
        this.refundAmount = amount;
    }
}
