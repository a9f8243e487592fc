/*
 * Paged response extending BaseResp. Its data holds page counters, a code and message, a
 * ParamEntity and a list of ResultEntity records. Callers read currentPageNo and totalPageCount to
 * move between pages and getResult for the rows. Each ResultEntity is one transaction with an
 * amount, balances before and after, state and operation names, and a lock flag with hint text,
 * but only a few of its fields have getters. ParamEntity has no accessors in this class.
 */
package com.quavibex.xqzg.model;

import com.quavibex.xqzg.network.resp.BaseResp;

import java.util.List;

public class DepositRecordResp extends BaseResp {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity extends BaseBean {
        private int                           currentPageNo;
        private int                           code;
        private int                           pageSize;
        private int                           totalPageCount;
        private int                           pageNo;
        private String                        message;
        private int                           totalCount;
        /**
         * DataEntity holds param but exposes no getter for it.
         */
        private ParamEntity                   param;
        private List<ResultEntity> result;

        public int getTotalPageCount() {
            return totalPageCount;
        }

        public int getCurrentPageNo() {
            return currentPageNo;
        }

        public List<ResultEntity> getResult() {
            return result;
        }

        /**
         * Its fields carry the same names as some ResultEntity fields, but they are separate
         * copies, and none can be read here.
         */
        public static class ParamEntity extends BaseBean {
            private String withdrawNotice;
            private String withdrawExpectedTime;
            private int    memberId;
            private int    isWithdrawEnable;
        }

        public static class ResultEntity extends BaseBean {
            private int    transId;
            private String ip;
            /**
             * createTime is a long timestamp, while the amounts and balances are doubles.
             */
            private long   createTime;
            private String lockedHint;
            private String transactionNo;
            private String operateTypeName;
            private double tallyBeforeBalance;
            private String payName;
            private String payAccount;
            private long   updateTime;
            private String stateName;
            private String withdrawNotice;
            private double refundAmount;
            private int    operateType;
            private int    payMethod;
            private int    memberId;
            private double tallyAfterBalance;
            private int    state;
            private double amount;
            private int    isWithdrawEnable;
            private String withdrawExpectedTime;
            /**
             * An int flag that pairs with lockedHint; the class leaves the meaning of both to
             * callers.
             */
            private int    isLocked;

            /**
             * Along with createTime, operateTypeName, amount, stateName, isLocked and lockedHint,
             * this is one of the few fields a caller can read; the balances, pay details and
             * withdraw fields have no getters.
             */
            public int getTransId() {
                return transId;
            }

            public long getCreateTime() {
                return createTime;
            }

            public String getOperateTypeName() {
                return operateTypeName;
            }

            public double getAmount() {
                return amount;
            }

            public String getStateName() {
                return stateName;
            }

            public int getIsLocked() {
                return isLocked;
            }

            public String getLockedHint() {
                return lockedHint;
            }
        }
    }
}
