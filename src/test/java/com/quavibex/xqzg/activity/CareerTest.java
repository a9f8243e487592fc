package com.quavibex.xqzg.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quavibex.xqzg.AppTestSupport;
import com.quavibex.xqzg.R;
import com.quavibex.xqzg.adapter.MemberAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ShopServer;

/**
 * The demo shopkeeper's career pages against the stand-in: two team members (小王 39.9, 小李 79.8),
 * the classroom's lessons.
 */
@RunWith(RobolectricTestRunner.class)
public class CareerTest {

    private ShopServer server;

    @Before
    public void signIn() throws Exception {
        server = AppTestSupport.startServer();
        AppTestSupport.signInDemo();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theCareerAccountListsItsMembersAndTheirOrderTotals() {
        SuperUserManagerActivity career = Robolectric.buildActivity(SuperUserManagerActivity.class).setup().get();
        AppTestSupport.awaitIdle();
        RecyclerView list = (RecyclerView) career.findViewById(R.id.rv);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View totals = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("2", ((TextView) totals.findViewById(R.id.super_order_amount)).getText().toString());
        assertTrue(((TextView) totals.findViewById(R.id.super_order_price)).getText().toString().contains("119.7"));
        assertEquals(2, career.underlineUsers.size());

        // The customers' orders tab opens a customer's order (小王's, the first).
        career.findViewById(R.id.super_order_detail_rl).performClick();
        Intent tabs = shadowOf(career).getNextStartedActivity();
        SuperUserOrderManagerActivity orders = Robolectric.buildActivity(SuperUserOrderManagerActivity.class, tabs).setup().get();
        AppTestSupport.awaitIdle();
        RecyclerView customers = (RecyclerView) orders.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.listView);
        customers.measure(0, 0);
        customers.layout(0, 0, 1000, 2000);
        customers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item).performClick();
        Intent opened = shadowOf(orders).getNextStartedActivity();
        MyOrderDetailActivity detail = Robolectric.buildActivity(MyOrderDetailActivity.class, opened).setup().get();
        AppTestSupport.awaitIdle();
        assertEquals("订单编号:\tSO202401010000901", ((TextView) detail.findViewById(R.id.tv_order_form_number)).getText().toString());
    }

    @Test
    public void theTeamListSortsAndARemarkShowsAfterSaving() {
        MyTeamActivity team = Robolectric.buildActivity(MyTeamActivity.class).setup().resume().get();
        AppTestSupport.awaitIdle();
        MemberAdapter members = team.adapter;
        assertEquals("小李", members.getMembers().get(0).getNickName());

        team.onSortChanged("asc", "orderAmount");
        AppTestSupport.awaitIdle();
        assertEquals("小王", members.getMembers().get(0).getNickName());

        team.selectedPosition = 0;
        Intent remark = new Intent().putExtra("INTENT_FLAG_OBJ", "王哥");
        team.onActivityResult(4, android.app.Activity.RESULT_OK, remark);
        AppTestSupport.awaitIdle();
        assertEquals("王哥", members.getMembers().get(0).getNicknameRemark());
        team.onRefresh();
        AppTestSupport.awaitIdle();
        assertEquals("王哥", members.getMembers().get(0).getNicknameRemark());
    }

    @Test
    public void theClassroomListsItsLessons() {
        CoursewareActivity classroom = Robolectric.buildActivity(CoursewareActivity.class).setup().get();
        AppTestSupport.awaitIdle();
        assertEquals(2, classroom.coursewares.size());
        assertEquals("如何开好一家小店", classroom.coursewares.get(0).getTitle());
    }

}
