/*
 * Integer status codes for a network request: send failed, still sending, sent, and response
 * failed.
 */
package com.quavibex.xqzg.network;

public class NetworkContanst {
    /** 请求失败 */
    public final static int REQUEST_SEND_FAIL = -1;
    /** 请求发送中 */
    public final static int REQUEST_SEND_HOLD = 0;
    /** 请求发送成功 */
    public final static int REQUEST_SEND_SUCCESS = 1;
    /** 响应失败 */
    public final static int RESPONSE_SEND_FAIL = 2;
}
