/*
 * Carries a SuperInfoBean holding an amount and a count as data; nothing is derived from the two
 * values.
 */
package com.quavibex.xqzg.network.resp;

import com.quavibex.xqzg.model.BaseBean;

public class GetSuperInfoResp extends BaseResp {
    private SuperInfoBean data;

    public void setData(SuperInfoBean data) {
        this.data = data;
    }

    public SuperInfoBean getData() {
        return data;
    }

    /**
     * amount and count are independent, so amount 90.0 with count 3 stays as stored. A caller that
     * wants 30.0 per item divides itself and must guard against a count of 0.
     */
    public static class SuperInfoBean extends BaseBean {
        private double amount;
        private int count;

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public double getAmount() {
            return amount;
        }

        public int getCount() {
            return count;
        }
    }
}
