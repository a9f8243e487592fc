/*
 * A user's coupon: goods and coupon ids, a discount, a threshold, a validity window from startTime
 * to endTime, use status and type, and a readable condition text.
 */
package com.quavibex.xqzg.model;

/**
 * 我的优惠券
 */
public class CouponBean extends BaseBean {
    private int    goodsId;
    private int    couponId;
    private int    memberId;
    private double discount;
    /**
     * threshold and discount are doubles; the class neither compares them nor applies the
     * discount.
     */
    private double threshold;
    private long   startTime;
    private long   endTime;      //使用截止日期
    private int    usedStatus;
    private int    usedType;
    private Object useTime;
    /**
     * An int, while startTime and endTime are longs.
     */
    private int    receiveTime;
    private String useConditionDesc;
    private Object desciption;
    private Object sender;

    public int getCouponId() {
        return couponId;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public double getThreshold() {
        return threshold;
    }

    public double getDiscount() {
        return discount;
    }

    public String getUseConditionDesc() {
        return useConditionDesc;
    }

    public int getUsedType() {
        return usedType;
    }
}
