/*
 * Carries one PreBalanceDetailBean as data beside the BaseResp fields; it stays null until setData
 * is called.
 */
package com.quavibex.xqzg.network.resp;

import com.quavibex.xqzg.model.PreBalanceDetailBean;

public class GetPreBalanceDetailResp extends BaseResp {
    private PreBalanceDetailBean data;

    public PreBalanceDetailBean getData() {
        return data;
    }

    public void setData(PreBalanceDetailBean data) {
        this.data = data;
    }
}
