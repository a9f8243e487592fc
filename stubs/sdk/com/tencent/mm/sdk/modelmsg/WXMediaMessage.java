/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk), which can't be had here. WeChat counts as
 * not installed: every request comes back through handleIntent as cancelled (ERR_USER_CANCEL),
 * nothing ever answers paid.
 */
package com.tencent.mm.sdk.modelmsg;

/** The message a share carries. */
public class WXMediaMessage {

    /** What a message shows: a web page or an image. */
    public interface IMediaObject {
    }

    public String title;
    public String description;
    public String messageExt;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage() {
    }

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
