/*
 * Carries one BalanceDetailBean in data beside whatever BaseResp holds; data stays null until
 * setData runs.
 */
package com.quavibex.xqzg.network.resp;

import com.quavibex.xqzg.model.BalanceDetailBean;

public class GetBalanceDetailResp extends BaseResp {
    private BalanceDetailBean data;

    public BalanceDetailBean getData() {
        return data;
    }

    public void setData(BalanceDetailBean data) {
        this.data = data;
    }
}
