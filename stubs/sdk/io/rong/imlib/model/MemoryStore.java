/*
 * Stand-in for the RongCloud IM SDK (io.rong), which can't be had here. No server: connect succeeds
 * for any non-empty token; messages and conversations are kept in memory; a message that reaches
 * this user is delivered to the receive listener and counted unread until it is read.
 */
package io.rong.imlib.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The conversations of this device, in memory; RongIMClient is its only user. */
public final class MemoryStore {

    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private int lastMessageId;

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + "/" + targetId;
    }

    /** The conversation with a target, made if there is none yet. */
    public synchronized Conversation open(Conversation.ConversationType type, String targetId) {
        Conversation c = conversations.get(key(type, targetId));
        if (c == null) {
            c = new Conversation(type, targetId);
            conversations.put(key(type, targetId), c);
        }
        return c;
    }

    public synchronized Conversation find(Conversation.ConversationType type, String targetId) {
        return conversations.get(key(type, targetId));
    }

    /** Stores a message; one that is received counts as unread. */
    public synchronized Message add(Conversation.ConversationType type, String targetId, String senderUserId,
            Message.MessageDirection direction, MessageContent content) {
        Conversation c = open(type, targetId);
        Message m = new Message(++lastMessageId, type, targetId, senderUserId, direction, content,
                System.currentTimeMillis());
        c.messages.add(m);
        if (!m.read) {
            c.setUnreadMessageCount(c.getUnreadMessageCount() + 1);
        }
        return m;
    }

    /** Conversations that hold messages, latest first. */
    public synchronized List<Conversation> list() {
        List<Conversation> list = new ArrayList<>();
        for (Conversation c : conversations.values()) {
            if (!c.messages.isEmpty()) {
                list.add(c);
            }
        }
        Collections.sort(list, new LatestFirst());
        return list;
    }

    public synchronized int unread(Conversation.ConversationType type, String targetId) {
        Conversation c = find(type, targetId);
        return c == null ? 0 : c.getUnreadMessageCount();
    }

    public synchronized int totalUnread() {
        int n = 0;
        for (Conversation c : conversations.values()) {
            n += c.getUnreadMessageCount();
        }
        return n;
    }

    public synchronized void markRead(Conversation.ConversationType type, String targetId) {
        Conversation c = find(type, targetId);
        if (c != null) {
            for (Message m : c.messages) {
                m.read = true;
            }
            c.setUnreadMessageCount(0);
        }
    }

    /** Up to count messages older than the given id (all when it is -1), newest first. */
    public synchronized List<Message> history(Conversation.ConversationType type, String targetId,
            int oldestMessageId, int count) {
        List<Message> page = new ArrayList<>();
        Conversation c = find(type, targetId);
        if (c == null) {
            return page;
        }
        for (int i = c.messages.size() - 1; i >= 0 && page.size() < count; i--) {
            Message m = c.messages.get(i);
            if (oldestMessageId < 0 || m.getMessageId() < oldestMessageId) {
                page.add(m);
            }
        }
        return page;
    }

    public synchronized boolean remove(Conversation.ConversationType type, String targetId) {
        return conversations.remove(key(type, targetId)) != null;
    }

    public synchronized void clear() {
        conversations.clear();
    }
}
