/*
 * Drives the career screens end to end with Robolectric against a local ShopServer: before each
 * test the server starts and the demo account signs in through the app's own engine, and
 * afterwards the chat session is logged out and the server stopped. Each test builds real
 * activities from the intents the app started, clicks their views or feeds onActivityResult, and
 * calls AppTestSupport.awaitIdle after each step that reaches the network so replies and callbacks
 * have run before asserting. Lists are measured and laid out by hand to create their rows.
 * tapCareerTiles is shared by two tests and maps each tile tap to the intent it started.
 */
package com.quavibex.xqzg.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavibex.xqzg.AppTestSupport;
import com.quavibex.xqzg.R;
import com.quavibex.xqzg.adapter.MemberAdapter;
import com.quavibex.xqzg.application.InitManager;
import com.quavibex.xqzg.application.RongImManager;
import com.quavibex.xqzg.fragment.HomeCareerFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;
import stubserver.ShopServer;

/**
 * The demo shopkeeper's career pages against the stand-in: the career tab's menus, two team members
 * (小王 39.9, 小李 79.8), the classroom's lessons; the career menus (seed causeMenus) link to the screens.
 */
@RunWith(RobolectricTestRunner.class)
public class CareerTest {

    /**
     * A fresh server per test, started in signIn and stopped in stopServer.
     */
    private ShopServer server;

    @Before
    public void signIn() throws Exception {
        server = AppTestSupport.startServer();
        AppTestSupport.signInDemo();
    }

    @After
    public void stopServer() {
        // Runs before server.stop, so the chat logout happens while the server still answers.
        RongImManager.getInstance().logout2();
        server.stop();
    }

    @Test
    public void theCareerTabCountsUnreadMessagesAndItsTutorTileOpensTheTutorsChat() {
        InitManager.getInstance().initAll(); // as the splash does: the career menus come with init
        // One private message from member 2 ("2_test") is what makes the message centre's unread
        // badge read 1.
        RongIMClient.getInstance().receiveMessage(Conversation.ConversationType.PRIVATE, "2_test", TextMessage.obtain("hello"));
        AppTestSupport.awaitIdle();
        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        // Tab 2 is the one whose fragment lists the career tiles, which tapCareerTiles also relies
        // on.
        home.mTabHost.setCurrentTab(2);
        AppTestSupport.awaitIdle();
        RecyclerView menus = (RecyclerView) home.findViewById(R.id.rv);
        // Nothing is drawn here, so the list is measured and laid out by hand; only then do its
        // tiles exist as children for tile() to find.
        menus.measure(0, 0);
        menus.layout(0, 0, 1000, 2000);
        View messages = tile(menus, "消息中心");
        assertEquals(View.VISIBLE, messages.findViewById(R.id.function_unread).getVisibility());
        assertEquals("1", ((TextView) messages.findViewById(R.id.function_unread)).getText().toString());

        // The demo member's tutor is their parent, member 4.
        tile(menus, "我的导师").performClick();
        // Tapping the tile opens a private conversation with "4_test", and its title is the
        // tutor's name.
        assertEquals("张导师", RongIMClient.getInstance()
                .getConversation(Conversation.ConversationType.PRIVATE, "4_test").getConversationTitle());
    }

    @Test
    public void theSystemMessageTileCountsUnreadNoticesAndOpensThem() {
        InitManager.getInstance().initAll(); // as the splash does: the career menus come with init
        // A system-type message from RongImManager.SYSTEM_ID is what the 系统消息 tile counts.
        RongIMClient.getInstance().receiveMessage(Conversation.ConversationType.SYSTEM, RongImManager.SYSTEM_ID,
                TextMessage.obtain("系统维护通知"));
        AppTestSupport.awaitIdle();
        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        home.mTabHost.setCurrentTab(2);
        AppTestSupport.awaitIdle();
        RecyclerView menus = (RecyclerView) home.findViewById(R.id.rv);
        layout(menus);
        View system = tile(menus, "系统消息");
        assertEquals("1", ((TextView) system.findViewById(R.id.function_unread)).getText().toString());
        assertEquals(View.VISIBLE, system.findViewById(R.id.function_unread).getVisibility());

        system.performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(SystemMessageActivity.class.getName(), opened.getComponent().getClassName());
        // Building the opened screen from the started intent and finding it not finishing shows
        // the intent carries what that screen needs.
        assertFalse(Robolectric.buildActivity(SystemMessageActivity.class, opened).setup().get().isFinishing());
    }

    /**
     * Searches only children already laid out, matching the function_name label; fails with the
     * missing label's name instead of a null pointer.
     */
    private static View tile(RecyclerView menus, String name) {
        for (int i = 0; i < menus.getChildCount(); i++) {
            View tile = menus.getChildAt(i);
            TextView label = (TextView) tile.findViewById(R.id.function_name);
            if (label != null && name.equals(label.getText().toString())) {
                return tile;
            }
        }
        throw new AssertionError("no tile " + name);
    }

    @Test
    public void theCareerAccountListsItsMembersAndTheirOrderTotals() {
        // No initAll here: the screen loads its members from the server by itself.
        SuperUserManagerActivity career = Robolectric.buildActivity(SuperUserManagerActivity.class).setup().get();
        AppTestSupport.awaitIdle();
        RecyclerView list = (RecyclerView) career.findViewById(R.id.rv);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Position 1 is the totals row: 2, and a price containing 119.7, the sum 39.9 + 79.8 of
        // the two members.
        View totals = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("2", ((TextView) totals.findViewById(R.id.super_order_amount)).getText().toString());
        assertTrue(((TextView) totals.findViewById(R.id.super_order_price)).getText().toString().contains("119.7"));
        assertEquals(2, career.underlineUsers.size());

        // The customers' orders tab opens a customer's order (小王's, the first).
        career.findViewById(R.id.super_order_detail_rl).performClick();
        Intent tabs = shadowOf(career).getNextStartedActivity();
        SuperUserOrderManagerActivity orders = Robolectric.buildActivity(SuperUserOrderManagerActivity.class, tabs).setup().get();
        AppTestSupport.awaitIdle();
        // The first fragment of the order tabs holds the customer list; it is laid out like the
        // others before a row can be clicked.
        RecyclerView customers = (RecyclerView) orders.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.listView);
        customers.measure(0, 0);
        customers.layout(0, 0, 1000, 2000);
        customers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item).performClick();
        Intent opened = shadowOf(orders).getNextStartedActivity();
        MyOrderDetailActivity detail = Robolectric.buildActivity(MyOrderDetailActivity.class, opened).setup().get();
        AppTestSupport.awaitIdle();
        assertEquals("订单编号:\tSO202401010000901", ((TextView) detail.findViewById(R.id.tv_order_form_number)).getText().toString());
        // a customer's order is only viewed: the buyer's actions stay hidden
        assertEquals(View.GONE, detail.findViewById(R.id.myorder_function).getVisibility());
    }

    @Test
    public void theTeamListSortsAndARemarkShowsAfterSaving() {
        MyTeamActivity team = Robolectric.buildActivity(MyTeamActivity.class).setup().resume().get();
        AppTestSupport.awaitIdle();
        MemberAdapter members = team.adapter;
        // Before any sort change 小李 (79.8) comes first; ascending order amount then puts 小王 (39.9)
        // first.
        assertEquals("小李", members.getMembers().get(0).getNickName());

        team.onSortChanged("asc", "orderAmount");
        AppTestSupport.awaitIdle();
        assertEquals("小王", members.getMembers().get(0).getNickName());

        // selectedPosition names the member a returned remark applies to; 4 is the request code
        // the team screen handles for remarks.
        team.selectedPosition = 0;
        // An empty remark must not start a request, which the hidden loading dialog shows.
        team.onActivityResult(4, android.app.Activity.RESULT_OK, new Intent().putExtra("INTENT_FLAG_OBJ", ""));
        assertFalse(team.getLoadingDialog().isShowing());
        Intent remark = new Intent().putExtra("INTENT_FLAG_OBJ", "王哥");
        team.onActivityResult(4, android.app.Activity.RESULT_OK, remark);
        AppTestSupport.awaitIdle();
        assertEquals("王哥", members.getMembers().get(0).getNicknameRemark());
        // Refreshing reloads the list from the server, so the remark must have been stored there
        // and not only in the adapter.
        team.onRefresh();
        AppTestSupport.awaitIdle();
        assertEquals("王哥", members.getMembers().get(0).getNicknameRemark());
    }

    /** Taps each tile of the career tab; what each started, by screen (and list type). */
    private static Map<String, Intent> tapCareerTiles() {
        InitManager.getInstance().initCauseMenu(); // as the splash's init does
        AppTestSupport.awaitIdle();
        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        home.mTabHost.setCurrentTab(2);
        AppTestSupport.awaitIdle();
        RecyclerView tiles = null;
        // The fragment is found by type rather than by its index in the fragment manager's list.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeCareerFragment) {
                tiles = (RecyclerView) f.getView().findViewById(R.id.rv);
            }
        }
        // 4000 pixels tall so every tile is laid out and reachable by index.
        layout(tiles);
        Map<String, Intent> opened = new HashMap<String, Intent>();
        for (int i = 0; i < tiles.getChildCount(); i++) {
            tiles.getChildAt(i).performClick();
            // Each call takes the next started intent; a tile that starts nothing yields null and
            // is skipped.
            Intent next = shadowOf(home).getNextStartedActivity();
            if (next != null) {
                // Key example: MySharesActivity started with type 1 gives
                // ".activity.MySharesActivity1"; without a type extra the short class name stands
                // alone. A later tile with the same key replaces the earlier intent.
                opened.put(next.getComponent().getShortClassName() + (next.hasExtra("type") ? next.getIntExtra("type", -1) : ""), next);
            }
        }
        return opened;
    }

    private static void layout(View view) {
        AppTestSupport.layout(view, 1080, 4000);
    }

    @Test
    public void eachCareerTileOpensItsScreen() {
        // containsAll, so extra tiles do not fail the test; MySharesActivity must appear with both
        // type 0 and type 1.
        assertTrue(tapCareerTiles().keySet().containsAll(Arrays.asList(".activity.MyTeamActivity",
                ".activity.ClassRoomActivity", ".activity.MessageActivity", ".activity.InvitedActivity",
                ".activity.MyVirtualShopActivity", ".activity.AddRecordActivity", ".activity.MySharesActivity0",
                ".activity.MySharesActivity1", ".activity.CouponsActivity", ".activity.OrderRefundListActivity",
                ".activity.PaymentRecordActivity")));
    }

    @Test
    public void theClassroomTileListsItsEntryWhoseLessonsOpenInTheBrowser() {
        ClassRoomActivity classroom = Robolectric.buildActivity(ClassRoomActivity.class,
                tapCareerTiles().get(".activity.ClassRoomActivity")).setup().get();
        AppTestSupport.awaitIdle();
        // The classroom shows one entry; its lessons come from the next screen.
        assertEquals(1, classroom.menuItems.size());
        RecyclerView entries = (RecyclerView) classroom.findViewById(R.id.rv);
        layout(entries);
        entries.getChildAt(0).performClick();

        CoursewareActivity courseware = Robolectric.buildActivity(CoursewareActivity.class,
                shadowOf(classroom).getNextStartedActivity()).setup().get();
        AppTestSupport.awaitIdle();
        assertEquals(2, courseware.coursewares.size());
        assertEquals("如何开好一家小店", courseware.coursewares.get(0).getTitle());
        // The whole window is laid out so the view pager's first page exists to be clicked.
        layout(courseware.getWindow().getDecorView());
        ((ViewGroup) courseware.findViewById(R.id.view_pager)).getChildAt(0).performClick();
        BrowserActivity lesson = Robolectric.buildActivity(BrowserActivity.class,
                shadowOf(courseware).getNextStartedActivity()).setup().get();
        assertFalse(lesson.isFinishing());
    }
}
