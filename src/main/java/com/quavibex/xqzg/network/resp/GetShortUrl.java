package com.quavibex.xqzg.network.resp;

/**
 * Reply of generate (short links): data carries the short_url made from the long one.
 */
public class GetShortUrl extends BaseResp {
    private Data data;

    public String getShortUrl() {
        return data == null ? "" : data.short_url;
    }

    static class Data {
        String short_url;
    }
}
