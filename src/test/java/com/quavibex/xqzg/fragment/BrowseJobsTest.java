/*
 * Robolectric tests that drive the home tab, a category page, the shop's goods choice, search and
 * the member page against a local ShopServer, with the demo member signed in for each test. Each
 * test builds an activity, calls AppTestSupport.awaitIdle so the server replies are applied, finds
 * the fragment with find, and lays out its RecyclerView so view holders exist. It then clicks
 * views inside those holders and checks the class and extras of the Intent the activity started.
 * Skipping awaitIdle or layout leaves lists empty or holders null.
 */
package com.quavibex.xqzg.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.quavibex.xqzg.AppTestSupport;
import com.quavibex.xqzg.R;
import com.quavibex.xqzg.activity.GoodsDetailActivity;
import com.quavibex.xqzg.activity.HomeTabActivity;
import com.quavibex.xqzg.activity.MyVirtualShopActivity;
import com.quavibex.xqzg.activity.NewShopActivity;
import com.quavibex.xqzg.activity.SearchActivity;
import com.quavibex.xqzg.activity.SubclassificationActivity;
import com.quavibex.xqzg.application.InitManager;
import com.quavibex.xqzg.cache.LocalDatabaseManager;
import com.quavibex.xqzg.model.HistorySearchBean;
import com.quavibex.xqzg.model.HomeNewDirectSaleBean;
import com.quavibex.xqzg.model.InitCategoryBean;
import com.quavibex.xqzg.network.engine.UserEngine;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import stubserver.ShopServer;

/**
 * The home tab, a category and a goods search against the stand-in, signed in as the demo member
 * (seed: goods 101 and 102 are apples, 103 an orange and 301-319 mandarins, 22 in all in fruit category 1).
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseJobsTest {

    /**
     * Set in signIn for the current test and stopped in stopServer.
     */
    private ShopServer server;

    @Before
    public void signIn() throws Exception {
        // The server is started first, then the demo member is signed in.
        server = AppTestSupport.startServer();
        AppTestSupport.signInDemo();
    }

    /**
     * JUnit runs this even when a test fails, so every test still stops its own server.
     */
    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Scans the support manager's fragments in order and returns the first one of the type.
     * Returns null when none matches, so a caller then fails on use rather than on an assertion.
     */
    private static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    @Test
    public void theHomeTabListsTheServersBannersAndGoods() {
        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        AppTestSupport.awaitIdle();
        HomeDirectSelectFragment tab = find(home, HomeDirectSelectFragment.class);
        assertEquals(257, tab.dataList.get(0).getMcType());
        assertEquals(2, tab.dataList.get(0).getBannerBeans().size());
        int apple = -1;
        int topics = 0;
        for (int i = 0; i < tab.dataList.size(); i++) {
            HomeNewDirectSaleBean row = tab.dataList.get(i);
            // Keeps the index of the first row whose goods is 101; once apple is set it is no
            // longer negative, so later rows leave it unchanged. If goods 101 sits at index 3,
            // apple ends as 3.
            apple = apple < 0 && row.getSimpleGoods() != null && row.getSimpleGoods().getGoodsId() == 101 ? i : apple;
            // Counts rows of type 259 or 260; the test expects exactly two.
            topics += row.getMcType() == 259 || row.getMcType() == 260 ? 1 : 0;
        }
        assertEquals(2, topics);

        // The apple is drawn as a goods card: its card opens the goods, its shop row the store.
        RecyclerView list = (RecyclerView) tab.getView().findViewById(R.id.rv);
        // Scrolling and then laying out at 480x800 binds a holder at the apple's position; without
        // the layout, findViewHolderForLayoutPosition would give null.
        list.scrollToPosition(apple);
        AppTestSupport.layout(list, 480, 800);
        View card = list.findViewHolderForLayoutPosition(apple).itemView;
        assertEquals("脆甜多汁 5斤装", ((TextView) card.findViewById(R.id.goods_name)).getText().toString());
        card.findViewById(R.id.root).performClick();
        // getNextStartedActivity takes the intent off the queue, so the store click's intent is
        // read fresh below.
        Intent goods = shadowOf(home).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(101, goods.getIntExtra("good_id", 0));
        card.findViewById(R.id.goods_shop_rl).performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(NewShopActivity.class.getName(), store.getComponent().getClassName());
        assertEquals(1, store.getIntExtra("shopId", 0));
    }

    /** The fruit category (1), as the category tab opens it. */
    private static SubclassificationActivity openFruit() {
        // Builds the extras the category screen reads: catId 1, pos 0 and a list holding only the
        // fruit category.
        InitCategoryBean fruit = new InitCategoryBean();
        fruit.setCatId(1);
        fruit.setCatName("新鲜水果");
        ArrayList<InitCategoryBean> categories = new ArrayList<InitCategoryBean>();
        categories.add(fruit);
        Intent intent = new Intent().putExtra("catId", 1).putExtra("pos", 0).putExtra("catList", categories);
        SubclassificationActivity category = Robolectric.buildActivity(SubclassificationActivity.class, intent)
                .setup().get();
        AppTestSupport.awaitIdle();
        return category;
    }

    @Test
    public void aCategoryListsItsGoodsPageByPage() {
        SubclassificationActivity category = openFruit();
        SubClassicFragment page = find(category, SubClassicFragment.class);
        // Of the 22 fruit goods, the first page holds 20, and the adapter still reports that more
        // can load.
        assertEquals(20, page.goodsList.size());
        assertTrue(page.adapter.isLoading());

        RecyclerView list = (RecyclerView) page.getView().findViewById(R.id.rv);
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        // Advances the main looper by 3 seconds so the smooth scroll reaches the last item and
        // asks for the next page. awaitIdle then lets that reply land.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        AppTestSupport.awaitIdle();
        assertEquals(22, page.goodsList.size());
        assertEquals(101, page.goodsList.get(0).getGoodsId());
        assertEquals(319, page.goodsList.get(21).getGoodsId());
        assertFalse(page.adapter.isLoading());
        // After the two pages (20 + 2), pageNumber is expected to be 3.
        assertEquals(3, page.pageNumber);

        // a goods' store row opens its store
        list.scrollToPosition(0);
        // Lays out directly here. Position 0 holds goods 101, whose store id is 1.
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.goods_shop_rl).performClick();
        Intent store = shadowOf(category).getNextStartedActivity();
        assertEquals(NewShopActivity.class.getName(), store.getComponent().getClassName());
        assertEquals(1, store.getIntExtra("shopId", 0));
    }

    @Test
    public void myShopsGoodsChoicePutsAGoodsOnSaleAndTheCategoryMarksIt() {
        // Loads the categories before the shop screen opens, in the same order the splash's init
        // runs them.
        InitManager.getInstance().initCategory(); // as the splash's init does
        AppTestSupport.awaitIdle();
        MyVirtualShopActivity shop = Robolectric.buildActivity(MyVirtualShopActivity.class).setup().get();
        AppTestSupport.awaitIdle();
        shop.findViewById(R.id.add_choose_goods).performClick(); // 选品上架
        // Builds the choice screen from the intent the shop's click started, so it gets whatever
        // extras the shop put there.
        SubclassificationActivity choice = Robolectric.buildActivity(SubclassificationActivity.class,
                shadowOf(shop).getNextStartedActivity()).setup().get();
        AppTestSupport.awaitIdle();
        RecyclerView list = (RecyclerView) find(choice, SubClassicFragment.class).getView().findViewById(R.id.rv);
        AppTestSupport.layout(list, 480, 800);
        // Seed order is 101, 102, 103, so adapter position 2 is goods 103.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.goods_add_shop).performClick(); // goods 103
        AppTestSupport.awaitIdle();
        // The holder is fetched again after awaitIdle, so the text read is the state after the
        // reply.
        TextView state = (TextView) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_goods_function);
        assertEquals("已上架", state.getText().toString());

        // the category, opened again, marks the goods in the member's shop
        SubClassicFragment page = find(openFruit(), SubClassicFragment.class);
        assertEquals(103, page.goodsList.get(2).getGoodsId());
        // Only goods 103 was put in the member's shop, so only its row is marked; goods 101 stays
        // unmarked.
        assertTrue(page.goodsList.get(2).isLike());
        assertFalse(page.goodsList.get(0).isLike());
    }

    @Test
    public void aSearchShowsMatchingGoodsAndIsKeptInTheHistory() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent().putExtra("code-type", 1)).setup().get();
        AppTestSupport.awaitIdle();
        // The results are read back with history type 1, the same value passed as code-type.
        search.setSearchText("苹果");
        search.handleFunction2();
        AppTestSupport.awaitIdle();
        SearchResultFragment results = find(search, SearchResultFragment.class);
        // Goods 101 and 102 are the two apples that match.
        assertEquals(2, results.goodsList.size());
        ArrayList<HistorySearchBean> history = new LocalDatabaseManager().getHistory(1);
        assertEquals("苹果", history.get(0).getName());

        RecyclerView list = (RecyclerView) results.getView().findViewById(R.id.rv);
        AppTestSupport.layout(list, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.goods_shop_rl).performClick();
        assertEquals(NewShopActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void draggingTheMePageOnAtItsEndLoadsTheNextPageOfShopGoodsOnce() {
        // 22 goods in the demo member's shop: a page of 20 and two more
        UserEngine users = new UserEngine();
        // Favours 3 goods here plus 19 in the next loop (301 to 319), 22 in all: a full page of 20
        // and 2 more.
        for (int id : new int[]{101, 102, 103}) {
            AppTestSupport.favour(users, id);
        }
        for (int id = 301; id <= 319; id++) {
            AppTestSupport.favour(users, id);
        }
        AppTestSupport.awaitIdle();
        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        ((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        AppTestSupport.awaitIdle();
        HomeUserFragment me = find(home, HomeUserFragment.class);
        assertEquals(20, me.favorites.size());

        // drag steps past the end before the next page comes back
        View page = me.getView().findViewById(R.id.shop_scrill);
        AppTestSupport.layout(home.getWindow().getDecorView(), 720, 1280);
        // Scrolls far past the content so the view rests at its end.
        page.scrollTo(0, 100000);
        long t = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 1000, 0));
        // MOVE events at y 800, 600, 400 and 200, timed t+200 to t+800, drag upward 600 pixels
        // past the end before the UP at t+900.
        for (int y = 800; y >= 200; y -= 200) {
            page.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000 - y, MotionEvent.ACTION_MOVE, 300, y, 0));
        }
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, 300, 200, 0));
        AppTestSupport.awaitIdle();
        // A page count of 2 and 22 favorites mean exactly one more page loaded, not one per move
        // event.
        assertEquals(2, me.currentPage);
        assertEquals(22, me.favorites.size());
    }
}
