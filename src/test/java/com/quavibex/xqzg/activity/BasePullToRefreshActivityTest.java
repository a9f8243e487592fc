package com.quavibex.xqzg.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quavibex.xqzg.AppTestSupport;
import com.quavibex.xqzg.R;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.model.UserProfile;
import com.quavibex.xqzg.network.engine.UserEngine;
import com.quavibex.xqzg.widget.SwipeMenuRecyclerView;
import com.quavibex.xqzg.widget.pulltorefreshview.PtrFrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubserver.ShopServer;

/**
 * The pull-to-refresh base as the withdrawal records screen uses it: opening it refreshes the
 * first page, the end of the list loads the next one, and a second pull within 10 s loads nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class BasePullToRefreshActivityTest {

    private ShopServer server;

    @Before
    public void signInWithMoreThanAPageOfWithdrawals() throws Exception {
        server = AppTestSupport.startServer();
        UserProfile profile = new UserProfile();
        // No login call is made, so the engine's requests carry member 1 and this token.
        profile.setMemberId(1);
        profile.setAccessToken("token-1");
        AccountManager.getInstance().setProfile(profile);
        UserEngine engine = new UserEngine();
        engine.addWithdrawAccount(1, "6222000000000000", "演示用户");
        // The account must exist on the server before refreshAccountInfo reads the balance.
        AppTestSupport.awaitIdle();
        AccountManager.getInstance().refreshAccountInfo();
        AppTestSupport.awaitIdle();
        int accountId = AccountManager.getInstance().getBalance().getWithdrawAccountList().get(0).getWithdrawAccountId();
        // 21 records mean the first page shows 20 and the second page adds exactly one.
        for (int i = 0; i < 21; i++) {
            engine.transacionWithdraw(accountId, 1, 1.0);
        }
        AppTestSupport.awaitIdle();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void refreshesTheFirstPageAndLoadsTheNextAtTheEnd() {
        DepositRecordActivity records = Robolectric.buildActivity(DepositRecordActivity.class).setup().get();
        // Advances main-looper time so the screen's delayed first refresh runs.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        AppTestSupport.awaitIdle();
        PtrFrameLayout frame = (PtrFrameLayout) records.findViewById(R.id.pull_to_refresh_layout);
        assertEquals(20, records.adapter.getNormalItemCount());
        // Loading stays true after a full page of 20, since more rows may follow.
        assertTrue(records.adapter.isLoading());
        assertFalse(frame.isRefreshing());

        SwipeMenuRecyclerView list = (SwipeMenuRecyclerView) records.getScrollableContent();
        // Scrolling to the last adapter position, past the normal rows, triggers loading the next
        // page.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        AppTestSupport.awaitIdle();
        assertEquals(2, records.pageIndex);
        assertEquals(21, records.adapter.getNormalItemCount());
        // The short second page of one row turns loading off.
        assertFalse(records.adapter.isLoading());

        // A pull within 10 s of the last refresh only closes the header.
        records.autoRefreshDelayed();
        // Two seconds of looper time let the pull run and the header close.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        AppTestSupport.awaitIdle();
        assertEquals(2, records.pageIndex);
        assertEquals(21, records.adapter.getNormalItemCount());
        // The same pageIndex and row count, with the header closed, show that the pull loaded
        // nothing.
        assertFalse(frame.isRefreshing());
    }
}
