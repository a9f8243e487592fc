/*
 * Stand-in for the RongCloud IM SDK (io.rong), which can't be had here. No server: connect succeeds
 * for any non-empty token; messages and conversations are kept in memory; a message that reaches
 * this user is delivered to the receive listener and counted unread until it is read.
 */
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/** A text; extra is free data the sender adds (the app's notices put JSON there). */
@MessageTag("RC:TxtMsg")
public class TextMessage extends MessageContent {

    private String content;
    private String extra;

    public TextMessage(String content) {
        this.content = content;
    }

    public static TextMessage obtain(String content) {
        return new TextMessage(content);
    }

    public String getContent() {
        return content;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
