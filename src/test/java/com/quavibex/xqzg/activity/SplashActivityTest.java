/*
 * Follows a first launch from the splash screen through the guide pages to the home tabs. It then
 * makes a second launch that, for a guest, ends at the sign-in landing screen. setUp clears the
 * account and sets the first-install flag, so each run starts as a fresh install whatever earlier
 * tests in this JVM did. The later SplashActivity expects that flag no longer to be set once the
 * guide has been finished.
 */
package com.quavibex.xqzg.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.quavibex.xqzg.AppTestSupport;
import com.quavibex.xqzg.R;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.utils.PrefsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        // A member left signed in by another test would change where the splash leads.
        AccountManager.getInstance().clear();
        // A fresh install (the settings object outlives one test in this JVM).
        PrefsUtils.putSettingBoolean("key-first-install-3", true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void firstLaunchShowsTheGuideAndItsLastPageOpensHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        // The banner's first child is its ViewPager. Index 2 is the page the test treats as the
        // last.
        ViewPager pager = (ViewPager) ((ViewGroup) guide.findViewById(R.id.convenientBanner)).getChildAt(0);
        pager.setCurrentItem(2, false);
        // Lets the pager lay out the new item before child positions are read.
        ShadowLooper.idleMainLooper();
        View lastPage = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Child order is not page order, so the shown page is found by position: the child
            // whose left edge equals the pager's scroll offset.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                lastPage = pager.getChildAt(i);
            }
        }
        assertNotNull(lastPage);
        lastPage.performClick();
        Intent home = shadowOf(guide).getNextStartedActivity();
        assertEquals(HomeTabActivity.class.getName(), home.getComponent().getClassName());

        HomeTabActivity tabs = Robolectric.buildActivity(HomeTabActivity.class, home).setup().get();
        assertEquals(4, tabs.getTabViews().length);

        // The next launch is no first install: after the 3 s splash a guest goes to sign-in.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash's background work is let finish first. Then 3 s of main-looper time runs out
        // its delay before the next Intent is read.
        AppTestSupport.awaitIdle();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(NewLoginActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
