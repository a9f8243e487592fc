/*
 * Checks message handling after a real sign-in through LoginActivity, whose response supplies the
 * chat token that connects RongIMClient. Messages are injected with the client's receiveMessage or
 * sendMessage, and the main looper is idled so listeners update the home badge, the
 * MessageActivity conversation list and its notice header. Private chats use the "<id>_test"
 * target. System notices are told apart by the target ids 1020, 1010 and 1000, each tied to its
 * own counter and screen.
 */
package com.quavibex.xqzg.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quavibex.xqzg.AppTestSupport;
import com.quavibex.xqzg.R;
import com.quavibex.xqzg.RongMessage.RCLogisticsInfoMessage;
import com.quavibex.xqzg.RongMessage.RCOrderMessage;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.application.RongImManager;
import com.quavibex.xqzg.utils.Navigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;
import stubserver.ShopServer;

/**
 * Messages after sign-in: a chat message counts unread in the message centre and on the home tab
 * badge until a tap opens its chat; the centre's notice entries show their counts and open their
 * screens; an order notice opens its order; a sent message stays in its chat.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {

    private ShopServer server;

    @Before
    public void signIn() throws Exception {
        server = AppTestSupport.startServer();
        AccountManager.getInstance().clear();
        // The demo user signs in; the login's chat token connects the chat.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_et_phone)).setText("13800000000");
        ((EditText) login.findViewById(R.id.login_et_passwd)).setText("123456");
        login.findViewById(R.id.login_confirm).performClick();
        AppTestSupport.awaitIdle();
        // Checked before any test body runs, so every test starts with the chat client connected.
        assertEquals("rc-stub-token-1", RongIMClient.getInstance().getCurrentUserId());
    }

    @After
    public void signOut() {
        // Disconnects the chat client that signIn connected, then stops the server.
        RongImManager.getInstance().logout2();
        server.stop();
    }

    @Test
    public void aReceivedMessageCountsUnreadInTheCentreAndOnTheBadgeUntilRead() {
        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        // Member 2 writes; outside production a member's conversation id is "<id>_test".
        RongIMClient.getInstance().receiveMessage(Conversation.ConversationType.PRIVATE, "2_test", TextMessage.obtain("hello"));
        // Idling runs the posted unread updates; without it the badge would still show its earlier
        // state.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, home.unreadTotalText.getVisibility());
        assertEquals("1", home.unreadTotalText.getText().toString());

        // The career menu "wnMessageCenter" opens the message centre.
        Navigator.openMenuAction(home, "quavibex://wnMessageCenter", 3);
        Intent open = shadowOf(home).getNextStartedActivity();
        MessageActivity centre = Robolectric.buildActivity(MessageActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        // Only member 2 has written, so there is exactly one conversation.
        assertEquals(1, centre.conversations.size());
        assertEquals(1, centre.conversations.get(0).getUnreadMessageCount());

        // A tap on the row (below the notices header) opens that chat, which reads it.
        rowAt(centre, 1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("hello", ((TextMessage) RongIMClient.getInstance()
                .getConversation(Conversation.ConversationType.PRIVATE, "2_test").getLatestMessage()).getContent());
        // Reading the chat clears its unread count, and the badge hides at zero rather than
        // showing 0.
        assertEquals(0, centre.conversations.get(0).getUnreadMessageCount());
        assertEquals(View.GONE, home.unreadTotalText.getVisibility());
    }

    @Test
    public void theCentreShowsTheNoticeEntriesWithTheirCountsAndOpensEach() {
        RongIMClient client = RongIMClient.getInstance();
        // Three system notices arrive, one per target id, so each target has one unread message.
        client.receiveMessage(Conversation.ConversationType.SYSTEM, "1020",
                new RCLogisticsInfoMessage(7, "苹果", "", "SF1", "ship", true));
        client.receiveMessage(Conversation.ConversationType.SYSTEM, "1010", new RCOrderMessage("您有一笔新订单", 7));
        client.receiveMessage(Conversation.ConversationType.SYSTEM, "1000", TextMessage.obtain("公告"));
        MessageActivity centre = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        View header = rowAt(centre, 0);
        // The header's express line quotes the goods name carried in the logistics message.
        assertEquals("您购买的 \"苹果\" 已发货", ((TextView) header.findViewById(R.id.text_express)).getText().toString());

        int[] entries = {R.id.express_message, R.id.new_order, R.id.public_platform};
        int[] counts = {R.id.unread_express, R.id.unread_order, R.id.unread_public};
        String[] ids = {"1020", "1010", "1000"};
        Class<?>[] screens = {LogisticsMessageActivity.class, OrderMessageActivity.class, SystemMessageActivity.class};
        // The arrays are parallel: index i pairs an entry, its counter, its target id and the
        // screen it opens.
        for (int i = 0; i < 3; i++) {
            TextView count = (TextView) header.findViewById(counts[i]);
            assertEquals(View.VISIBLE, count.getVisibility());
            assertEquals("1", count.getText().toString());
            header.findViewById(entries[i]).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(screens[i].getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
            // After each click the counter hides and the client's unread count for that target
            // drops to 0, so each entry marks only its own conversation read.
            assertEquals(View.GONE, count.getVisibility());
            assertEquals(0, client.getUnreadCount(Conversation.ConversationType.SYSTEM, ids[i]));
        }
    }

    /** The list's row at an adapter position, laid out as on a screen. */
    private static View rowAt(MessageActivity centre, int position) {
        RecyclerView list = (RecyclerView) centre.findViewById(R.id.message_recyclerview);
        list.measure(0, 0);
        // Measuring and laying out at 1000 by 2000 makes the list bind holders; position 0 is the
        // notices header and conversation rows start at 1.
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void anOrderNoticeOpensItsOrder() {
        RongIMClient.getInstance().receiveMessage(Conversation.ConversationType.SYSTEM, "1010",
                new RCOrderMessage("您有一笔新订单", 7));
        OrderMessageActivity notices = Robolectric.buildActivity(OrderMessageActivity.class).setup().get();
        // autoRefreshDelayed loads the first page shortly after start.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(1, notices.adapter.getNormalItemCount());

        // The row is created and bound by hand on a throwaway parent, so its click handler runs
        // without laying out the list.
        FrameLayout parent = new FrameLayout(notices);
        RecyclerView.ViewHolder row = notices.adapter.createViewHolder(parent, notices.adapter.getItemViewType(0));
        notices.adapter.bindViewHolder(row, 0);
        row.itemView.performClick();
        Intent next = shadowOf(notices).getNextStartedActivity();
        assertEquals(MyOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        // The order id 7 carried by the RCOrderMessage reaches the detail screen as
        // key-myorder-id.
        assertEquals(7, next.getIntExtra("key-myorder-id", 0));
    }

    @Test
    public void aSentChatMessageStaysInTheConversation() {
        MessageActivity centre = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // The conversation with member 2 is started first; the message is then sent to its
        // "2_test" target.
        RongImManager.getInstance().startConversation2(centre, "2", "Ann");
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, "2_test",
                TextMessage.obtain("hi"), null);
        ShadowLooper.idleMainLooper();

        assertEquals(1, centre.conversations.size());
        assertEquals("hi", ((TextMessage) centre.conversations.get(0).getLatestMessage()).getContent());
        // An outgoing message becomes the conversation's latest message but leaves its unread
        // count at 0.
        assertEquals(0, centre.conversations.get(0).getUnreadMessageCount());
    }
}
