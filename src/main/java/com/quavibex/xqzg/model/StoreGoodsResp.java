/*
 * Holds one page of a goods listing: paging counters plus the list of SimpleGoodResp entries for
 * that page.
 */
package com.quavibex.xqzg.model;

import java.util.List;

public class StoreGoodsResp extends BaseBean {

    private int totalPageCount;
    private int pageSize;
    private int totalCount;
    /**
     * Both currentPageNo and pageNo have getters, and this class does not tie one to the other.
     */
    private int currentPageNo;
    private int pageNo;
    private List<SimpleGoodResp> result;

    public int getPageNo() {
        return pageNo;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPageCount() {
        return totalPageCount;
    }

    public int getCurrentPageNo() {
        return currentPageNo;
    }

    public List<SimpleGoodResp> getResult() {
        return result;
    }

}
