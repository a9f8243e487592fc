package com.quavibex.xqzg.network.resp;

import com.quavibex.xqzg.model.AccountTransaction;
import com.quavibex.xqzg.model.BaseBean;

import java.util.List;

/**
 * Reply of account/transaction/record: one page of account transactions.
 */
public class GetTransactionRecodResp extends BaseResp {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    /**
     * One page of the list: paging numbers and the items in result.
     */
    public static class DataEntity extends BaseBean {
        /**
         * Only result is read. Gson ignores any other keys in the reply, so no paging numbers are
         * kept, and result is null when absent.
         */
        private List<AccountTransaction> result;

        public List<AccountTransaction> getResult() {
            return result;
        }
    }
}
