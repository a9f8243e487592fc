/*
 * Holds the WeChat pay request fields the server returns. PayResultNotifier.WeixinPayInfo copies
 * each getter's value into its own fields, and pay() puts them into the PayReq unchanged.
 */
package com.quavibex.xqzg.network.resp;

import com.google.gson.annotations.SerializedName;
import com.quavibex.xqzg.model.BaseBean;

/**
 * Reply of weixinpay/payinfo and weixinpay/gift/payinfo: the signed WeChat pay request.
 */
public class GetWeixinPayResp extends BaseResp {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    /**
     * The fields of a WeChat pay request, as the pay server signs them.
     */
    public static class DataEntity extends BaseBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * package is a Java keyword and cannot name a field, so this annotation makes Gson map the
         * reply key package onto packageValue.
         */
        @SerializedName("package")
        private String packageValue;
        private String noncestr;
        /**
         * The timestamp is a String here, not a number, and is passed to WeChat as text.
         */
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
