/*
 * Wraps a single GoodsResp as the data payload of this BaseResp subclass, null until setData is
 * called.
 */
package com.quavibex.xqzg.network.resp;

import com.quavibex.xqzg.model.GoodsResp;

public class GetGoodsDetailResp extends BaseResp {
    private GoodsResp data;

    public void setData(GoodsResp data) {
        this.data = data;
    }

    public GoodsResp getData() {
        return data;
    }
}
