package com.quavibex.xqzg.network.resp;

/**
 * Reply of order/build: data is the number of the new order.
 */
public class GetAddOrderResp extends BaseResp {
    /**
     * Stays null when the reply carries no data, so check getCode first.
     */
    private String data;

    public String getData() {
        return data;
    }
}
