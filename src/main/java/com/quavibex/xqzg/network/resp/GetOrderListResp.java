package com.quavibex.xqzg.network.resp;

import com.quavibex.xqzg.model.BaseBean;
import com.quavibex.xqzg.model.OrderResp;

import java.util.List;

/**
 * Reply of order/customer: one page of the member's orders.
 */
public class GetOrderListResp extends BaseResp {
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
        /**
         * Null, not empty, when the reply has no result key. Check it before iterating.
         */
        private List<OrderResp> result;

        public int getCurrentPageNo() {
            return currentPageNo;
        }

        public int getTotalPageCount() {
            return totalPageCount;
        }

        public List<OrderResp> getResult() {
            return result;
        }
    }
}
