package com.quavibex.xqzg.network.resp;

import com.quavibex.xqzg.model.BaseBean;

import java.util.List;

/**
 * Reply of order/refund/list: one page of the member's refunds.
 */
public class OrderRefundListResp extends BaseResp {
    /**
     * Null when the reply has no data; check it before reading the page.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    /**
     * One page of the list: paging numbers and the items in result.
     */
    public static class DataEntity extends BaseBean {
        private int currentPageNo;
        private int totalPageCount;
        /**
         * Items of this page only. The whole list spans totalPageCount pages, and currentPageNo
         * says which page this is.
         */
        private List<OrderRefundListItemResp> result;

        public int getCurrentPageNo() {
            return currentPageNo;
        }

        public int getTotalPageCount() {
            return totalPageCount;
        }

        public List<OrderRefundListItemResp> getResult() {
            return result;
        }
    }
}
