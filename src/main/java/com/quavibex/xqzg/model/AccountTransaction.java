/*
 * Holds one account transaction record as a Serializable value. No member of the class writes any
 * field, and only createTime, operateType and amount have getters.
 */
package com.quavibex.xqzg.model;

import java.io.Serializable;

/**
 * 流水对象
 *
 */
public class AccountTransaction implements Serializable {

    private long      createTime;
    private double    amount;
    private int       transId;
    private int       memberId;
    private String    orderNo;
    private int       orderId;
    private int       state;
    private int       operateType;
    private long      updateTime;
    private int       payMethod;
    private String    goodsName;

    public long getCreateTime() {
        return createTime;
    }

    public int getOperateType() {
        return operateType;
    }

    /**
     * The amount here is a double, while BalanceBean keeps its amount as a float.
     */
    public double getAmount() {
        return amount;
    }
}
