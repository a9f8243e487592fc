/*
 * Holds one page of balance records: paging counters (total count, page count, page size, current
 * page) plus a result list of PreBalanceBean entries, each with an amount, refund amount,
 * operation type and name, order id and creation time. At page level only the current page number,
 * page count and results are readable.
 */
package com.quavibex.xqzg.model;

import java.util.List;

public class PreBalanceDetailBean extends BaseBean {

    private int code;
    private String message;
    private int totalCount;
    private int totalPageCount;
    private int pageSize;
    private int currentPageNo;
    private int pageNo;
    private List<PreBalanceBean> result;

    public int getCurrentPageNo() {
        return currentPageNo;
    }

    public List<PreBalanceBean> getResult() {
        return result;
    }

    public int getTotalPageCount() {
        return totalPageCount;
    }

    public static class PreBalanceBean extends BaseBean {
        private int orderId;
        private String transactionNo;
        private Integer accountType;
        /**
         * Floats keep about seven significant digits, so amounts above 100000 can lose the last
         * cent: 100000.01f reads back as 100000.0078125.
         */
        private float amount;
        private int transId;
        private long updateTime;
        private long createTime;
        private int state;
        private int memberId;
        private int operateType;
        private String operateTypeName;
        private float refundAmount;


        public float getAmount() {
            return amount;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getOperateType() {
            return operateType;
        }

        public int getOrderId() {
            return orderId;
        }

        public float getRefundAmount() {
            return refundAmount;
        }

        public String getOperateTypeName() {
            return operateTypeName;
        }
    }
}
