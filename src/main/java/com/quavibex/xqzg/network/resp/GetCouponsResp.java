package com.quavibex.xqzg.network.resp;

import com.quavibex.xqzg.model.BaseBean;
import com.quavibex.xqzg.model.CouponBean;

import java.util.List;

/**
 * Reply of coupon/list: one page of the member's coupons.
 */
public class GetCouponsResp extends BaseResp {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    /**
     * One page of the list: paging numbers and the items in result.
     */
    public static class DataEntity extends BaseBean {
        /**
         * Paging ints stay 0 when the reply omits them.
         */
        private int currentPageNo;
        private int totalPageCount;
        private int totalCount;
        /**
         * Null when the reply has no result key, so a member without coupons may give null here.
         */
        private List<CouponBean> result;

        public int getCurrentPageNo() {
            return currentPageNo;
        }

        public int getTotalPageCount() {
            return totalPageCount;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public List<CouponBean> getResult() {
            return result;
        }
    }
}
