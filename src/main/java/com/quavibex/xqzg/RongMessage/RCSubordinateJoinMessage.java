package com.quavibex.xqzg.RongMessage;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * A system notice, sent by "1000", that a new member joined the user's team.
 */
@MessageTag("VN:SubordinateJoinMsg")
public class RCSubordinateJoinMessage extends MessageContent {

    private String content;

    /**
     * The text is stored as given; null or empty content is not rejected here.
     */
    public RCSubordinateJoinMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
