package com.quavibex.xqzg.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.quavibex.xqzg.AppTestSupport;
import com.quavibex.xqzg.R;
import com.quavibex.xqzg.RongMessage.RCOrderMessage;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.application.RongImManager;
import com.quavibex.xqzg.utils.EnvConfig;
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
 * badge until it is read; an order notice opens its order; a sent message stays in its chat.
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
        assertEquals("rc-stub-token-1", RongIMClient.getInstance().getCurrentUserId());
    }

    @After
    public void signOut() {
        RongImManager.getInstance().logout2();
        server.stop();
    }

    @Test
    public void aReceivedMessageCountsUnreadInTheCentreAndOnTheBadgeUntilRead() {
        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        RongIMClient.getInstance().receiveMessage(Conversation.ConversationType.PRIVATE, "2", TextMessage.obtain("hello"));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, home.unreadTotalText.getVisibility());
        assertEquals("1", home.unreadTotalText.getText().toString());

        // The career menu "wnMessageCenter" opens the message centre.
        Navigator.openMenuAction(home, "quavibex://wnMessageCenter", 3);
        Intent open = shadowOf(home).getNextStartedActivity();
        MessageActivity centre = Robolectric.buildActivity(MessageActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(1, centre.conversations.size());
        assertEquals(1, centre.conversations.get(0).getUnreadMessageCount());

        // A long press opens the chat, which reads it.
        new MessageItemListener(centre).onItemLongClick(null, 0);
        ShadowLooper.idleMainLooper();
        assertEquals(0, centre.conversations.get(0).getUnreadMessageCount());
        assertEquals(View.GONE, home.unreadTotalText.getVisibility());
    }

    @Test
    public void anOrderNoticeOpensItsOrder() {
        RongIMClient.getInstance().receiveMessage(Conversation.ConversationType.SYSTEM, "1010",
                new RCOrderMessage("您有一笔新订单", 7));
        OrderMessageActivity notices = Robolectric.buildActivity(OrderMessageActivity.class).setup().get();
        // autoRefreshDelayed loads the first page shortly after start.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(1, notices.adapter.getNormalItemCount());

        FrameLayout parent = new FrameLayout(notices);
        RecyclerView.ViewHolder row = notices.adapter.createViewHolder(parent, notices.adapter.getItemViewType(0));
        notices.adapter.bindViewHolder(row, 0);
        row.itemView.performClick();
        Intent next = shadowOf(notices).getNextStartedActivity();
        assertEquals(MyOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7, next.getIntExtra("key-myorder-id", 0));
    }

    @Test
    public void aSentChatMessageStaysInTheConversation() {
        MessageActivity centre = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RongImManager.getInstance().startConversation2(centre, "2", "Ann");
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, "2" + EnvConfig.getEnvSuffix(),
                TextMessage.obtain("hi"), null);
        ShadowLooper.idleMainLooper();

        assertEquals(1, centre.conversations.size());
        assertEquals("hi", ((TextMessage) centre.conversations.get(0).getLatestMessage()).getContent());
        assertEquals(0, centre.conversations.get(0).getUnreadMessageCount());
    }
}
