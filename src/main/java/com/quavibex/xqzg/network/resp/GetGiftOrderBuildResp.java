package com.quavibex.xqzg.network.resp;

import com.quavibex.xqzg.model.BaseBean;

/**
 * Reply of gift/order/build/app: the gift order made for the member.
 */
public class GetGiftOrderBuildResp extends BaseResp {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    /**
     * The gift order: its number (giftSn) and the titles to show.
     */
    public static class DataEntity extends BaseBean {
        /**
         * giftSn stays null if the reply omits it. The two titles are only text to show.
         */
        private String giftSn;
        private String giftOrderTitle;
        private String giftOrderCouponTitle;

        public String getGiftSn() {
            return giftSn;
        }

        public String getGiftOrderTitle() {
            return giftOrderTitle;
        }

        public String getGiftOrderCouponTitle() {
            return giftOrderCouponTitle;
        }
    }
}
