package com.quavibex.xqzg.network.resp;

import com.quavibex.xqzg.model.BaseBean;

/**
 * Reply of alipay/payinfo and alipay/gift/payinfo: the signed order text for the Alipay SDK.
 */
public class GetAliPayResp extends BaseResp {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    /**
     * The signed order text.
     */
    public static class DataEntity extends BaseBean {
        /**
         * Passed on as is. The server signed this exact text, so any change breaks the signature.
         */
        private String payInfo;

        public String getPayInfo() {
            return payInfo;
        }
    }
}
