/*
 * Wraps one entity holding int fields weixin and aplipay; neither level declares getters.
 */
package com.quavibex.xqzg.model;

import com.quavibex.xqzg.network.resp.BaseResp;

public class IsPay extends BaseResp {

    private DataEntity data;

    public static class DataEntity extends BaseBean{
        private int weixin;
        private int aplipay;
    }
}
