package com.quavibex.xqzg.network.resp;

import com.quavibex.xqzg.model.BaseBean;
import com.quavibex.xqzg.model.SuperOrderBean;

import java.util.List;

/**
 * Reply of member/relation/orders/customer and .../team: one page of the orders of a member's customers or team.
 */
public class GetSuperOrderResp extends BaseResp {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    /**
     * One page of the list: paging numbers and the items in result.
     */
    public static class DataEntity extends BaseBean {
        /**
         * Paging ints stay 0 when the reply omits them. The same class serves both the customer
         * and team calls.
         */
        private int currentPageNo;
        private int totalPageCount;
        private int totalCount;
        /**
         * Null, not empty, when the reply has no result key. Check it before iterating.
         */
        private List<SuperOrderBean> result;

        public int getCurrentPageNo() {
            return currentPageNo;
        }

        public int getTotalPageCount() {
            return totalPageCount;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public List<SuperOrderBean> getResult() {
            return result;
        }
    }
}
