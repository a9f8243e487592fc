package com.quavibex.xqzg.network.resp;

import com.quavibex.xqzg.model.BaseBean;

/**
 * Reply of gift/valid: the gift pack on offer.
 */
public class GetGiftInfoResp extends BaseResp {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    /**
     * The gift pack and its price.
     */
    public static class DataEntity extends BaseBean {
        private int giftId;
        /**
         * giftId and giftAmount stay 0 if the reply omits them; giftAmount is a double.
         */
        private double giftAmount;

        public int getGiftId() {
            return giftId;
        }

        public double getGiftAmount() {
            return giftAmount;
        }
    }
}
