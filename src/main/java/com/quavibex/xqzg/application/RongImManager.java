package com.quavibex.xqzg.application;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.RongMessage.RCLogisticsInfoMessage;
import com.quavibex.xqzg.RongMessage.RCOrderMessage;
import com.quavibex.xqzg.RongMessage.RCSubordinateJoinMessage;
import com.quavibex.xqzg.activity.MessageActivity;
import com.quavibex.xqzg.cache.DatabaseHelper;
import com.quavibex.xqzg.model.PushNotificationBean;
import com.quavibex.xqzg.network.engine.UserEngine;
import com.quavibex.xqzg.utils.EnvConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * The app's one door to RongCloud IM: connection, chats with users, and the notices of the
 * system ("1000"), order ("1010") and logistics ("1020") senders, which are SYSTEM conversations.
 * Results go to the screens through WNApplication.cacheStore: 3016/3017/3018 unread counts of
 * logistics/order/system in arg1, 3019/3020/3021 the latest (or a new) order/logistics/system
 * message in obj, 3022/3023/3024 a page of order/logistics/system history (null when empty),
 * 3025 the conversation list changed, 3026 the total unread count (DeliverMessageTask).
 */
public class RongImManager {

    /**
     * These three ids are SYSTEM conversations; typeOf maps every other id to PRIVATE.
     */
    public static final String SYSTEM_ID = "1000";
    public static final String ORDER_ID = "1010";
    public static final String LOGISTICS_ID = "1020";
    static final String CHANNEL_ID = "messages";
    /**
     * Messages per history page. An empty page is sent as null, so receivers test for null rather
     * than size.
     */
    private static final int PAGE_SIZE = 10;

    private static RongImManager instance;

    private WNApplication context;
    private UserEngine userEngine;
    /** The notifications shown, one a sender, by sender id. */
    private final Map<String, PushNotificationBean> notifications = new LinkedHashMap<>();

    public static synchronized RongImManager getInstance() {
        if (instance == null) {
            instance = new RongImManager();
        }
        return instance;
    }

    /**
     * Call once, before connect. Until then context and userEngine stay null, so notifications,
     * cancels and user info requests are skipped.
     */
    public void init(WNApplication application) {
        context = application;
        RongIMClient.init(application);
        RongIMClient.registerMessageType(RCOrderMessage.class);
        RongIMClient.registerMessageType(RCLogisticsInfoMessage.class);
        RongIMClient.registerMessageType(RCSubordinateJoinMessage.class);
        RongIMClient.setOnReceiveMessageListener(new RongReceiveListener(this));
        RongIMClient.setConnectionStatusListener(new RongConnectionListener(this));
        userEngine = new UserEngine();
        userEngine.register(new ChatUserInfoCallback(this));
    }

    public void connect(String token) {
        // An empty token returns quietly: no callback runs, so nothing is logged.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        RongIMClient.connect(token, new RongConnectCallback(this));
    }

    /** The connection stands: the message centre hides its offline banner. */
    void broadcastConnected() {
        if (context != null) {
            // setPackage keeps the broadcast inside this app.
            context.sendBroadcast(new Intent("RONG_CONNECTED").setPackage(context.getPackageName()));
        }
    }

    /** Called once connect succeeds. */
    void onConnected() {
        refreshUnreadCounts();
        fetchChatUserInfos();
    }

    /** Ends the connection; messages stay for the next sign-in. */
    public void disconnect2() {
        RongIMClient.getInstance().disconnect();
    }

    /** Signs out of IM: the connection and this user's messages and notifications go. */
    public void logout2() {
        RongIMClient.getInstance().logout();
        // Iterates a copy because removeNotificationBean removes entries from the map being
        // walked.
        for (String id : new ArrayList<>(notifications.keySet())) {
            removeNotificationBean(id);
        }
        refreshUnreadCounts();
    }

    static boolean isNotice(String targetId) {
        return SYSTEM_ID.equals(targetId) || ORDER_ID.equals(targetId) || LOGISTICS_ID.equals(targetId);
    }

    static Conversation.ConversationType typeOf(String targetId) {
        return isNotice(targetId) ? Conversation.ConversationType.SYSTEM : Conversation.ConversationType.PRIVATE;
    }

    /** The chats with users, latest first; the notices are left out. */
    public List<Conversation> getConversationList() {
        List<Conversation> list = new ArrayList<>();
        for (Conversation c : RongIMClient.getInstance().getConversationList()) {
            // Notices are left out here; they reach the screens through the 3016–3024 messages
            // instead.
            if (!isNotice(c.getTargetId())) {
                list.add(c);
            }
        }
        return list;
    }

    public void clearUnreadStatus(String targetId) {
        // Conversations are keyed by type and id together, so typeOf must give SYSTEM for notice
        // ids.
        RongIMClient.getInstance().clearMessagesUnreadStatus(typeOf(targetId), targetId);
        refreshUnreadCounts();
    }

    public void removeConversation2(String targetId) {
        RongIMClient.getInstance().removeConversation(typeOf(targetId), targetId);
        removeNotificationBean(targetId);
        refreshUnreadCounts();
    }

    public void refreshUnreadCounts() {
        RongIMClient client = RongIMClient.getInstance();
        // Each count travels in arg1, with obj null. The order is logistics, order, system,
        // matching 3016, 3017, 3018.
        send(3016, client.getUnreadCount(Conversation.ConversationType.SYSTEM, LOGISTICS_ID), null);
        send(3017, client.getUnreadCount(Conversation.ConversationType.SYSTEM, ORDER_ID), null);
        send(3018, client.getUnreadCount(Conversation.ConversationType.SYSTEM, SYSTEM_ID), null);
        Threads.getMainHandler().post(new DeliverMessageTask(this, client.getTotalUnreadCount()));
    }

    /** Sends the latest order, logistics and system notice (null where there is none). */
    public void loadLatestSystemMessages() {
        send(3019, 0, latest(ORDER_ID));
        send(3020, 0, latest(LOGISTICS_ID));
        send(3021, 0, latest(SYSTEM_ID));
    }

    private Message latest(String targetId) {
        // -1 as the oldest id starts from the newest message; a count of 1 gives just the latest.
        List<Message> list = RongIMClient.getInstance().getHistoryMessages(typeOf(targetId), targetId, -1, 1);
        return list.isEmpty() ? null : list.get(0);
    }

    /** lastMessageId: the oldest message shown, -1 for the first page. */
    public void loadSystemHistory(int lastMessageId) {
        send(3024, 0, page(SYSTEM_ID, lastMessageId));
    }

    public void loadOrderHistory(int lastMessageId) {
        send(3022, 0, page(ORDER_ID, lastMessageId));
    }

    public void loadLogisticsHistory(int lastMessageId) {
        send(3023, 0, page(LOGISTICS_ID, lastMessageId));
    }

    private List<Message> page(String targetId, int lastMessageId) {
        List<Message> list = RongIMClient.getInstance().getHistoryMessages(typeOf(targetId), targetId,
                lastMessageId <= 0 ? -1 : lastMessageId, PAGE_SIZE);
        return list.isEmpty() ? null : list;
    }

    /**
     * Opens the chat with a user; userId is the member id, without the suffix that, as in the team
     * and career chats, every environment but production adds ("42_test").
     */
    public void startConversation2(Context context, String userId, String title) {
        // The suffix is added only here, while fetchUserInfoIfMissing gets the bare id. For
        // example, "42" opens "42_test" outside production.
        RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE,
                userId + (EnvConfig.isProduction() ? "" : "_test"), title);
        fetchUserInfoIfMissing(userId);
        refreshUnreadCounts();
        send(3025, 0, null);
    }

    /** Asks the shop server for the names and faces of every chat partner. */
    public void fetchChatUserInfos() {
        List<Integer> ids = new ArrayList<>();
        for (Conversation c : getConversationList()) {
            // Ids that do not parse are skipped, so those partners never get names from the
            // server.
            Integer id = memberId(c.getTargetId());
            if (id != null) {
                ids.add(id);
            }
        }
        if (!ids.isEmpty() && userEngine != null) {
            userEngine.getRCchatList(ids);
        }
    }

    public void fetchUserInfoIfMissing(String userId) {
        Integer id = memberId(userId);
        // Asks only when no local entry exists for the bare id, e.g. "42".
        if (id != null && userEngine != null && DatabaseHelper.getInstance().loadUserInfo(String.valueOf(id)) == null) {
            List<Integer> ids = new ArrayList<>();
            ids.add(id);
            userEngine.getRCchatList(ids);
        }
    }

    /** "42" or "42_test" gives 42; anything else null. */
    private static Integer memberId(String targetId) {
        if (TextUtils.isEmpty(targetId)) {
            return null;
        }
        try {
            // "42_test" splits to "42". Input like "abc" or "_x" (first part "") throws
            // NumberFormatException and gives null.
            return Integer.valueOf(targetId.split("_")[0]);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A message that reached this user. */
    void onReceived(Message message) {
        String targetId = message.getTargetId();
        if (ORDER_ID.equals(targetId)) {
            send(3019, 0, message);
        } else if (LOGISTICS_ID.equals(targetId)) {
            send(3020, 0, message);
        } else if (SYSTEM_ID.equals(targetId)) {
            send(3021, 0, message);
        } else {
            // A user chat: the partner's info may need fetching, and 3025 redraws the list.
            fetchUserInfoIfMissing(targetId);
            send(3025, 0, null);
        }
        // Notifies only while the app is in the background; in front, the screens already got the
        // message above.
        if (context != null && !WNApplication.isAppInForeground()) {
            notify(message);
        }
        refreshUnreadCounts();
    }

    private static String textOf(Message message) {
        Object content = message.getContent();
        if (content instanceof TextMessage) {
            return ((TextMessage) content).getContent();
        } else if (content instanceof RCOrderMessage) {
            return ((RCOrderMessage) content).getContent();
        } else if (content instanceof RCSubordinateJoinMessage) {
            return ((RCSubordinateJoinMessage) content).getContent();
        } else if (content instanceof RCLogisticsInfoMessage) {
            return ((RCLogisticsInfoMessage) content).getGoodsName();
        }
        // Other content types give an empty text, which still adds to the notification's number.
        return "";
    }

    /** Shows (or adds to) the notification of the message's sender; a tap opens the message centre. */
    private void notify(Message message) {
        String targetId = message.getTargetId();
        PushNotificationBean bean = notifications.get(targetId);
        if (bean == null) {
            bean = new PushNotificationBean(targetId, context.getString(R.string.app_name));
            notifications.put(targetId, bean);
        }
        bean.addMessage(textOf(message));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist from API 26. Creating one again with the same id keeps the user's
        // settings.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = new Intent(context, MessageActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The hash of targetId as request code gives each sender its own PendingIntent.
        // FLAG_IMMUTABLE is required when targeting API 31 and up.
        PendingIntent pending = PendingIntent.getActivity(context, targetId.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        List<String> texts = bean.getMessageList();
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(bean.getName())
                .setContentText(texts.get(texts.size() - 1))
                .setNumber(texts.size())
                .setAutoCancel(true)
                .setContentIntent(pending)
                .build();
        // The tag targetId with id 0 is what removeNotificationBean cancels; the two must stay
        // matched.
        manager.notify(targetId, 0, notification);
    }

    /** Takes away the notification of a sender, as opening its messages does. */
    public void removeNotificationBean(String targetId) {
        // Cancels only notifications this manager showed and still has in the map.
        if (notifications.remove(targetId) != null && context != null) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancel(targetId, 0);
        }
    }

    private static void send(int what, int arg1, Object obj) {
        WNApplication.cacheStore.obtainMessage(what, arg1, 0, obj).sendToTarget();
    }
}
