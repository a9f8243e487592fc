/*
 * Checks the home tabs for a guest: the discover feed loads, the Me tab sends the user to sign-in,
 * the search bar and toolbar icon open search, and the banner and menu icons open goods, store and
 * sale-type screens. setUp starts a ShopServer and clears AccountManager, so every test runs
 * signed out. Started intents are read from Robolectric's shadow in order, one after each action.
 */
package com.quavibex.xqzg.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavibex.xqzg.AppTestSupport;
import com.quavibex.xqzg.R;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.model.SimpleGoodResp;
import com.quavibex.xqzg.widget.ImageLayout;
import com.quavibex.xqzg.widget.viewpager.ConvenientBanner;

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
        // Clearing the account makes each test run as a guest, whatever an earlier test signed in.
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

        // As a guest, selecting tab 3 does not switch tabs: the index stays 1 and NewLoginActivity
        // is started instead.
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
        // A height above 0 shows the bar was laid out, not just attached.
        assertTrue(searchBar.isShown() && searchBar.getHeight() > 0);
        // Child 1 of the search bar is expected to be the field that carries the hint.
        assertEquals("搜索商品", ((TextView) ((ViewGroup) searchBar).getChildAt(1)).getHint().toString());
        searchBar.performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        View searchIcon = home.findViewById(R.id.toolbar_fun1);
        assertTrue(searchIcon.isShown());
        searchIcon.performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aBannerOpensItsGoodsAndAMenuIconItsStoreOrSaleTypeList() {
        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        AppTestSupport.awaitIdle();
        View page = home.getWindow().getDecorView();
        // Laying out the whole window at 1080 by 1920 lets the banner and menu rows create their
        // children before they are searched.
        AppTestSupport.layout(page, 1080, 1920);

        // the first banner (seed: quavibex://xqzg?goods_id=101)
        ViewGroup bannerPages = (ViewGroup) filled(page, ConvenientBanner.class).getChildAt(0);
        bannerPages.getChildAt(0).performClick();
        Intent goods = shadowOf(home).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(101, goods.getIntExtra("good_id", -1));

        // the menu icons: 新鲜水果 (store 1), then 每日尝鲜 (sale type 1)
        ViewGroup icons = (ViewGroup) filled(page, ImageLayout.class).getChildAt(0);
        icons.getChildAt(0).performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(NewShopActivity.class.getName(), store.getComponent().getClassName());
        assertEquals(1, store.getIntExtra("shopId", -1));
        // Index 2 is the sale-type icon checked here; index 1 is not exercised.
        icons.getChildAt(2).performClick();
        // The started intent is replayed into HomeHotSaleActivity so its title and goods can be
        // read after its request completes.
        HomeHotSaleActivity sale = Robolectric.buildActivity(HomeHotSaleActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        AppTestSupport.awaitIdle();
        assertEquals("每日尝鲜", sale.getDefaultTitle());
        boolean apples = false;
        for (SimpleGoodResp item : sale.saleGoods) {
            // Passes if any listed goods has id 101; order and count are not checked.
            apples |= item.getGoodsId() == 101;
        }
        assertTrue(apples);
    }

    /** The first view of the type that holds children (goods rows may be empty menu rows). */
    private static ViewGroup filled(View view, Class<? extends ViewGroup> type) {
        // A view of the right type with no children is skipped, so the search goes on into its
        // descendants and then later siblings; if nothing matches, null is returned.
        if (type.isInstance(view) && ((ViewGroup) view).getChildCount() > 0) {
            return (ViewGroup) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ViewGroup found = filled(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
