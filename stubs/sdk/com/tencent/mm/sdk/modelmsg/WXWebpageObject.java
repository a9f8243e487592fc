/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk), which can't be had here. WeChat counts as
 * not installed: every request comes back through handleIntent as cancelled (ERR_USER_CANCEL),
 * nothing ever answers paid.
 */
package com.tencent.mm.sdk.modelmsg;

/** A shared web page. */
public class WXWebpageObject implements WXMediaMessage.IMediaObject {

    public String webpageUrl;
}
