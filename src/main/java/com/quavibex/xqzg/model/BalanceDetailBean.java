/*
 * Paged list of balance entries. The outer bean holds paging counters, a code and a message, and
 * wraps a list of BalanceBean rows. Each row records one movement: its amount, the balance before
 * and after, the order reference, the operation type and name, and a refund amount. Callers read
 * currentPageNo and totalPageCount to move between pages and getResult for the rows. Both classes
 * override toString to print their fields.
 */
package com.quavibex.xqzg.model;

import java.util.List;

/**
 * 余额详情
 *
 */
public class BalanceDetailBean extends BaseBean {

    private int                           code;
    private int                           pageNo;
    private int                           pageSize;
    private int                           totalCount;
    private int                           currentPageNo;
    private int                           totalPageCount;
    private String                        message;
    private List<BalanceBean> result;

    public int getCurrentPageNo() {
        return currentPageNo;
    }

    public List<BalanceBean> getResult() {
        return result;
    }

    public int getTotalPageCount() {
        return totalPageCount;
    }

    @Override
    public String toString() {
        // Prints result under the label "data" and leaves out currentPageNo; a null result prints
        // as the text null.
        return "BalanceDetailBean{" +
                "code=" + code +
                ", pageNo=" + pageNo +
                ", pageSize=" + pageSize +
                ", totalCount=" + totalCount +
                ", totalPageCount=" + totalPageCount +
                ", message='" + message + '\'' +
                ", data=" + result +
                '}';
    }

    /**
     * One balance row; no member here writes its fields, and only some of them have getters.
     */
    public static class BalanceBean extends BaseBean {
        private int    transId;
        private int    memberId;
        /**
         * amount and refundAmount are floats, while the before and after balances are doubles, so
         * amounts carry less precision than balances.
         */
        private float  amount;
        private double tallyBeforeBalance;
        private double tallyAfterBalance;
        private int    orderId;
        private String orderNo;
        private long   createTime;
        private long   updateTime;
        private int    operateType;
        private String operateTypeName;
        private int    state;
        private String goodsName;
        /**
         * A per-row page number that toString prints but no getter exposes.
         */
        private int    currentPageNo;

        // 账户类型
        private Integer accountType;
        private float   refundAmount;

        public float getRefundAmount() {
            return refundAmount;
        }

        public double getTallyAfterBalance() {
            return tallyAfterBalance;
        }

        public float getAmount() {
            return amount;
        }

        public String getOperateTypeName() {
            return operateTypeName;
        }

        public int getOperateType() {
            return operateType;
        }

        public int getOrderId() {
            return orderId;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        @Override
        public String toString() {
            // Prints amount first and leaves out operateTypeName, accountType and refundAmount, so
            // a row's log text does not show them.
            return "BalanceBean{" +
                    "amount=" + amount +
                    ", transId=" + transId +
                    ", memberId=" + memberId +
                    ", orderId=" + orderId +
                    ", createTime=" + createTime +
                    ", updateTime=" + updateTime +
                    ", currentPageNo=" + currentPageNo +
                    ", operateType=" + operateType +
                    ", state=" + state +
                    ", goodsName='" + goodsName + '\'' +
                    ", orderNo='" + orderNo + '\'' +
                    ", tallyBeforeBalance=" + tallyBeforeBalance +
                    ", tallyAfterBalance=" + tallyAfterBalance +
                    '}';
        }
    }
}
