/*
 * Wraps a single OrderResp as this response's data payload; getData returns null until setData
 * stores one.
 */
package com.quavibex.xqzg.network.resp;

import com.quavibex.xqzg.model.OrderResp;

public class GetOrderDetailResp extends BaseResp {
    private OrderResp data;

    public void setData(OrderResp data) {
        this.data = data;
    }

    public OrderResp getData() {
        return data;
    }
}
