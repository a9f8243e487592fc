package com.quavibex.xqzg.network.resp;

/**
 * Reply of generate (short links); the screens read only its code and message.
 */
public class GetShortUrl extends BaseResp {
}
