/*
 * Stand-in for the RongCloud IM SDK (io.rong), which can't be had here. No server: connect succeeds
 * for any non-empty token; messages and conversations are kept in memory; a message that reaches
 * this user is delivered to the receive listener and counted unread until it is read.
 */
package io.rong.imlib.model;

import io.rong.imlib.MessageTag;

/** What a message carries; each kind names itself with a MessageTag. */
public abstract class MessageContent {

    /** The tag's name, or the class name for an untagged kind. */
    public String getObjectName() {
        MessageTag tag = getClass().getAnnotation(MessageTag.class);
        return tag != null ? tag.value() : getClass().getName();
    }
}
