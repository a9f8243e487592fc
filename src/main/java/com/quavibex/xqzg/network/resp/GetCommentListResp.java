package com.quavibex.xqzg.network.resp;

import com.quavibex.xqzg.model.BaseBean;
import com.quavibex.xqzg.model.CommentResp;

import java.util.List;

/**
 * Reply of comment/list: one page of the comments on a goods item.
 */
public class GetCommentListResp extends BaseResp {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    /**
     * One page of the list: paging numbers and the items in result.
     */
    public static class DataEntity extends BaseBean {
        /**
         * The paging numbers come from the server as they are; nothing here computes them.
         */
        private int currentPageNo;
        private int totalPageCount;
        private int totalCount;
        private int pageSize;
        /**
         * Null, not empty, when the reply has no result key. Check it before iterating.
         */
        private List<CommentResp> result;

        public int getCurrentPageNo() {
            return currentPageNo;
        }

        public int getTotalPageCount() {
            return totalPageCount;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getPageSize() {
            return pageSize;
        }

        public List<CommentResp> getResult() {
            return result;
        }
    }
}
