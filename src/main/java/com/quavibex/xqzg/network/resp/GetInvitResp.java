package com.quavibex.xqzg.network.resp;

import com.quavibex.xqzg.model.BaseBean;

/**
 * Reply of member/invit and the member relation calls: data counts the members invited directly.
 */
public class GetInvitResp extends BaseResp {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    /**
     * The invitation numbers.
     */
    public static class DataEntity extends BaseBean {
        /**
         * Stays 0 if the reply omits it, the same as no invited members.
         */
        private int mostDirectlyCount;

        public int getMostDirectlyCount() {
            return mostDirectlyCount;
        }
    }
}
