/*
 * Wraps one entity of int order counters; getters exist for waitShip, waitPay, waitRog,
 * waitCommented and refundAftermarket, while finished has none.
 */
package com.quavibex.xqzg.model;

import com.quavibex.xqzg.network.resp.BaseResp;

public class OrderCountResp extends BaseResp {

    /**
     * getData returns null if this field was never filled, so check it before reading any count.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity extends BaseBean{
        private int refundAftermarket;
        private int finished;
        private int waitPay;
        private int waitCommented;
        private int waitRog;
        private int waitShip;

        public int getWaitShip() {
            return waitShip;
        }

        public int getWaitPay() {
            return waitPay;
        }

        public int getWaitRog() {
            return waitRog;
        }

        public int getWaitCommented() {
            return waitCommented;
        }

        public int getRefundAftermarket() {
            return refundAftermarket;
        }
    }
}
