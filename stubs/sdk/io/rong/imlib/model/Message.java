/*
 * Stand-in for the RongCloud IM SDK (io.rong), which can't be had here. No server: connect succeeds
 * for any non-empty token; messages and conversations are kept in memory; a message that reaches
 * this user is delivered to the receive listener and counted unread until it is read.
 */
package io.rong.imlib.model;

/** One stored message of a conversation. */
public class Message {

    /** Sent by this user, or received from the other side. */
    public enum MessageDirection {
        SEND, RECEIVE
    }

    private final int messageId;
    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final String senderUserId;
    private final MessageDirection messageDirection;
    private final MessageContent content;
    private final long sentTime;
    boolean read;

    Message(int messageId, Conversation.ConversationType conversationType, String targetId, String senderUserId,
            MessageDirection messageDirection, MessageContent content, long sentTime) {
        this.messageId = messageId;
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.senderUserId = senderUserId;
        this.messageDirection = messageDirection;
        this.content = content;
        this.sentTime = sentTime;
        this.read = messageDirection == MessageDirection.SEND;
    }

    public int getMessageId() {
        return messageId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public MessageDirection getMessageDirection() {
        return messageDirection;
    }

    public MessageContent getContent() {
        return content;
    }

    public String getObjectName() {
        return content == null ? null : content.getObjectName();
    }

    public long getSentTime() {
        return sentTime;
    }
}
