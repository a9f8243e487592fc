package com.quavibex.xqzg.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavibex.xqzg.AppTestSupport;
import com.quavibex.xqzg.R;
import com.quavibex.xqzg.application.AccountManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTabActivityTest {
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        AccountManager.getInstance().clear();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void guestGetsTheDiscoverFeedButMeAsksToSignIn() {
        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        // What a tap on a tab does (Robolectric's tab host keeps the indicators outside the widget).
        home.mTabHost.setCurrentTab(1);
        AppTestSupport.awaitIdle();
        assertEquals(1, home.getCurrentTabIndex());
        RecyclerView notes = (RecyclerView) home.findViewById(R.id.rv);
        assertTrue(notes.getAdapter().getItemCount() > 1);

        home.mTabHost.setCurrentTab(3);
        assertEquals(1, home.getCurrentTabIndex());
        assertEquals(NewLoginActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theHomeSearchBarAndToolbarIconOpenSearch() {
        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        AppTestSupport.awaitIdle();
        View searchBar = home.createFragment().getView().findViewById(R.id.search);
        assertTrue(searchBar.isShown() && searchBar.getHeight() > 0);
        assertEquals("搜索商品", ((TextView) ((ViewGroup) searchBar).getChildAt(1)).getHint().toString());
        searchBar.performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        View searchIcon = home.findViewById(R.id.toolbar_fun1);
        assertTrue(searchIcon.isShown());
        searchIcon.performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
