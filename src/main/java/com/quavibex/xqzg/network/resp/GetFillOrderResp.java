package com.quavibex.xqzg.network.resp;

/**
 * Reply of order/freight/get: data is the freight of the order.
 */
public class GetFillOrderResp extends BaseResp {
    /**
     * A bare number. A missing value reads as 0 freight.
     */
    private double data;

    public double getData() {
        return data;
    }
}
