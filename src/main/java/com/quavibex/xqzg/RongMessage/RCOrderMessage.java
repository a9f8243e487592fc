package com.quavibex.xqzg.RongMessage;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * An order notice, sent by the order sender "1010": its text and the order it is about.
 */
@MessageTag("VN:OrderMsg")
public class RCOrderMessage extends MessageContent {

    private String content;
    /**
     * A primitive int, so unlike the logistics notice's Integer this id can never be null.
     */
    private int orderId;

    public RCOrderMessage(String content, int orderId) {
        this.content = content;
        this.orderId = orderId;
    }

    public String getContent() {
        return content;
    }

    public int getOrderId() {
        return orderId;
    }
}
