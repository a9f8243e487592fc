package com.quavibex.xqzg.network.resp;

import com.quavibex.xqzg.model.BaseBean;
import com.quavibex.xqzg.model.ResultEntityResp;

import java.util.List;

/**
 * Reply of store/notes/store/list: one page of a store's notes.
 */
public class StoreNotesResp extends BaseResp {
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
         * Kept apart from the size of result, which only counts the items on this page.
         */
        private int totalCount;
        /**
         * Items of this page only. The whole list spans totalPageCount pages, and currentPageNo
         * says which page this is.
         */
        private List<ResultEntityResp> result;

        public int getCurrentPageNo() {
            return currentPageNo;
        }

        public int getTotalPageCount() {
            return totalPageCount;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public List<ResultEntityResp> getResult() {
            return result;
        }
    }
}
