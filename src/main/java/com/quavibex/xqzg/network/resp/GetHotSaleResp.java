package com.quavibex.xqzg.network.resp;

import com.quavibex.xqzg.model.BaseBean;
import com.quavibex.xqzg.model.SimpleGoodResp;

import java.util.List;

/**
 * Reply of goods/menu/goodslist: one page of the goods of a sale menu.
 */
public class GetHotSaleResp extends BaseResp {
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
         * Null, not empty, when the reply has no result key. Check it before iterating.
         */
        private List<SimpleGoodResp> result;

        public int getCurrentPageNo() {
            return currentPageNo;
        }

        public int getTotalPageCount() {
            return totalPageCount;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public List<SimpleGoodResp> getResult() {
            return result;
        }
    }
}
