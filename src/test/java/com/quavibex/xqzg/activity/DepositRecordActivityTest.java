package com.quavibex.xqzg.activity;

import static org.junit.Assert.assertEquals;

import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.model.UserProfile;
import com.quavibex.xqzg.utils.EnvConfig;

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
 * The pull-to-refresh base, through a screen that extends it: the screen's start refreshes page 1
 * and scrolling to the end loads the next page.
 */
@RunWith(RobolectricTestRunner.class)
public class DepositRecordActivityTest {

    private ShopServer server;

    @Before
    public void startServerAndSignIn() throws Exception {
        server = ShopServer.start(0);
        EnvConfig.setEnvironment(1);
        EnvConfig.setEnvironmentIp(server.baseUrl());
        UserProfile profile = new UserProfile();
        profile.setMemberId(1);
        profile.setAccessToken("token-1");
        AccountManager.getInstance().setProfile(profile);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void startRefreshesTheFirstPageAndTheEndOfTheListLoadsTheNext() throws Exception {
        DepositRecordActivity activity = Robolectric.buildActivity(DepositRecordActivity.class).setup().get();
        // autoRefreshDelayed posts the pull 100 ms after start.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        waitForResponse();
        assertEquals(1, activity.pageIndex);

        activity.adapter.setHasMore(true);
        new DepositRecordScrollListener(activity).onLoadMore();
        waitForResponse();
        assertEquals(2, activity.pageIndex);
    }

    private static void waitForResponse() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }
}
