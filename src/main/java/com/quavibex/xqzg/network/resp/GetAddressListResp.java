package com.quavibex.xqzg.network.resp;

import com.quavibex.xqzg.model.AddressBean;
import com.quavibex.xqzg.model.BaseBean;

import java.util.List;

/**
 * Reply of member/address/page: one page of the member's delivery addresses.
 */
public class GetAddressListResp extends BaseResp {
    /**
     * Null when the reply has no data object; check it before reading the page.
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
         * Null, not empty, when the reply has no result key. The paging ints then stay 0.
         */
        private List<AddressBean> result;

        public int getCurrentPageNo() {
            return currentPageNo;
        }

        public int getTotalPageCount() {
            return totalPageCount;
        }

        public List<AddressBean> getResult() {
            return result;
        }
    }
}
