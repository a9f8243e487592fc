/*
 * Stand-in for the RongCloud IM SDK (io.rong), which can't be had here. No server: connect succeeds
 * for any non-empty token; messages and conversations are kept in memory; a message that reaches
 * this user is delivered to the receive listener and counted unread until it is read.
 */
package io.rong.imlib;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MemoryStore;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/**
 * The IM client. Callbacks and the receive listener are called on the caller's thread before the
 * call returns. The user id of a connection is its token.
 */
public final class RongIMClient {

    public enum ErrorCode {
        NOT_CONNECTED
    }

    public enum ConnectionStatus {
        CONNECTED, DISCONNECTED
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T result);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback extends ResultCallback<String> {
        /** The token is empty. */
        public abstract void onTokenIncorrect();
    }

    public interface OnReceiveMessageListener {
        /** left: how many more are waiting, always 0 here. */
        boolean onReceived(Message message, int left);
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();

    private final MemoryStore store = new MemoryStore();
    private volatile String currentUserId;
    private volatile OnReceiveMessageListener receiveListener;
    private volatile ConnectionStatusListener statusListener;

    private RongIMClient() {
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /**
     * Empty body: nothing is set up, unlike RongCloud's init, which readies the client for
     * connect.
     */
    public static void init(Context context) {
    }

    /** Message kinds name themselves with MessageTag, so there is nothing to record. */
    public static void registerMessageType(Class<? extends MessageContent> type) {
    }

    public static RongIMClient connect(String token, ConnectCallback callback) {
        // Only an empty token is refused here; RongCloud checks the token with its server, so a
        // wrong one fails there too.
        if (TextUtils.isEmpty(token)) {
            if (callback != null) {
                callback.onTokenIncorrect();
            }
            return INSTANCE;
        }
        // The token becomes the user id; RongCloud takes the user id from its server.
        INSTANCE.currentUserId = token;
        INSTANCE.changed(ConnectionStatus.CONNECTED);
        if (callback != null) {
            callback.onSuccess(token);
        }
        return INSTANCE;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        INSTANCE.receiveListener = listener;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        INSTANCE.statusListener = listener;
    }

    public ConnectionStatus getCurrentConnectionStatus() {
        return currentUserId != null ? ConnectionStatus.CONNECTED : ConnectionStatus.DISCONNECTED;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    /** Ends the connection; the messages stay. */
    public void disconnect() {
        currentUserId = null;
        changed(ConnectionStatus.DISCONNECTED);
    }

    /** Ends the connection and forgets this user's messages. */
    public void logout() {
        store.clear();
        disconnect();
    }

    private void changed(ConnectionStatus status) {
        ConnectionStatusListener l = statusListener;
        if (l != null) {
            l.onChanged(status);
        }
    }

    public List<Conversation> getConversationList() {
        return store.list();
    }

    public Conversation getConversation(Conversation.ConversationType type, String targetId) {
        return store.find(type, targetId);
    }

    public int getUnreadCount(Conversation.ConversationType type, String targetId) {
        return store.unread(type, targetId);
    }

    public int getTotalUnreadCount() {
        return store.totalUnread();
    }

    /** Up to count messages older than oldestMessageId (-1: the latest), newest first. */
    public List<Message> getHistoryMessages(Conversation.ConversationType type, String targetId,
            int oldestMessageId, int count) {
        return store.history(type, targetId, oldestMessageId, count);
    }

    public boolean clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        store.markRead(type, targetId);
        return true;
    }

    public boolean removeConversation(Conversation.ConversationType type, String targetId) {
        return store.remove(type, targetId);
    }

    /** Names a conversation and reads it, as opening its chat does. */
    public Conversation openConversation(Conversation.ConversationType type, String targetId, String title) {
        Conversation c = store.open(type, targetId);
        c.setConversationTitle(title);
        store.markRead(type, targetId);
        return c;
    }

    /** Sends from this user; it is kept in the conversation and is not unread. Needs a connection. */
    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
            ResultCallback<Message> callback) {
        String me = currentUserId;
        if (me == null) {
            if (callback != null) {
                callback.onError(ErrorCode.NOT_CONNECTED);
            }
            return;
        }
        Message m = store.add(type, targetId, me, Message.MessageDirection.SEND, content);
        if (callback != null) {
            callback.onSuccess(m);
        }
    }

    /**
     * A message the other side (a user, or a notice sender such as "1010") sends to this user: kept
     * unread in the conversation with that sender and, while connected, handed to the receive
     * listener.
     */
    public Message receiveMessage(Conversation.ConversationType type, String senderId, MessageContent content) {
        Message m = store.add(type, senderId, senderId, Message.MessageDirection.RECEIVE, content);
        OnReceiveMessageListener l = receiveListener;
        if (l != null && currentUserId != null) {
            l.onReceived(m, 0);
        }
        return m;
    }
}
