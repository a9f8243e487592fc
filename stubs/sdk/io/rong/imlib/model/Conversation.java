/*
 * Stand-in for the RongCloud IM SDK (io.rong), which can't be had here. No server: connect succeeds
 * for any non-empty token; messages and conversations are kept in memory; a message that reaches
 * this user is delivered to the receive listener and counted unread until it is read.
 */
package io.rong.imlib.model;

import java.util.ArrayList;
import java.util.List;

/** The messages with one target (a user, or a notice sender such as "1010"), oldest first. */
public class Conversation {

    public enum ConversationType {
        PRIVATE, SYSTEM
    }

    private final ConversationType conversationType;
    private final String targetId;
    private String conversationTitle;
    private int unreadMessageCount;
    final List<Message> messages = new ArrayList<>();

    Conversation(ConversationType conversationType, String targetId) {
        this.conversationType = conversationType;
        this.targetId = targetId;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getConversationTitle() {
        return conversationTitle;
    }

    public void setConversationTitle(String conversationTitle) {
        this.conversationTitle = conversationTitle;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    private Message latest() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public MessageContent getLatestMessage() {
        Message m = latest();
        return m == null ? null : m.getContent();
    }

    public String getObjectName() {
        Message m = latest();
        return m == null ? null : m.getObjectName();
    }

    public long getSentTime() {
        Message m = latest();
        return m == null ? 0L : m.getSentTime();
    }
}
