/*
 * Carries one StoreResp as the data payload of this BaseResp subclass, null until setData runs.
 */
package com.quavibex.xqzg.network.resp;

import com.quavibex.xqzg.model.StoreResp;

public class GetStoreDetailResp extends BaseResp {
    private StoreResp data;

    public StoreResp getData() {
        return data;
    }

    public void setData(StoreResp data) {
        this.data = data;
    }
}
