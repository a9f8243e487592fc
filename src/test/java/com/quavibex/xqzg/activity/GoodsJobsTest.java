/*
 * Exercises goods detail, collecting, a store page and an app link against a ShopServer started
 * for each test, with the demo member signed in. Activities are built with Robolectric, and each
 * step that hits the network is followed by AppTestSupport.awaitIdle before assertions. Collected
 * goods are counted by opening MySharesActivity with type 1. Text on the store page is found with
 * the recursive shows search rather than by view id.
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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ShopServer;

/**
 * Goods detail, collecting, a store page and an app link against the stand-in, signed in as the
 * demo member (seed: goods 101 "洛川红富士苹果" of store 1).
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsJobsTest {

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

    private static GoodsDetailActivity openGoods(int goodsId) {
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent().putExtra("good_id", goodsId)).setup().get();
        // Waits for the detail request so goodsDetail is filled when the screen is returned.
        AppTestSupport.awaitIdle();
        return detail;
    }

    private static int collected() {
        // Builds a new screen on each call, so the size reflects the server's current state rather
        // than an earlier list.
        MySharesActivity liked = Robolectric.buildActivity(MySharesActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        AppTestSupport.awaitIdle();
        return liked.shares.size();
    }

    private static boolean shows(View view, String text) {
        // Depth-first search for a TextView whose whole text equals the given string; a partial
        // match does not count, and a view that is neither a TextView nor a ViewGroup gives false.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void goodsDetailShowsTheServersPriceAndSpecs() {
        GoodsDetailActivity detail = openGoods(101);
        assertEquals(101, detail.goodsDetail.getGoodsId());
        // Price and spec name are compared with the first entry of the server's product list, not
        // with fixed literals.
        assertEquals("￥" + detail.goodsDetail.getListSimpleProductResp().get(0).getPrice(),
                ((TextView) detail.findViewById(R.id.goods_detail_price)).getText().toString());
        assertEquals(detail.goodsDetail.getListSimpleProductResp().get(0).getProductName(),
                ((TextView) detail.findViewById(R.id.select_product)).getText().toString());
        // In stock: on sale, and the shopkeeper's profit on the first spec (4.0 + 20%) shows.
        assertTrue(detail.findViewById(R.id.buy).isEnabled());
        assertEquals(View.GONE, detail.findViewById(R.id.shade_tv).getVisibility());
        assertEquals("店主收益 \u00A54.80", ((TextView) detail.findViewById(R.id.goods_detail_profit)).getText().toString());
    }

    @Test
    public void aMandarinCardsGoodsShowsItsOneSpecAndCanBeShared() {
        GoodsDetailActivity detail = openGoods(305);
        assertEquals("￥15.0", ((TextView) detail.findViewById(R.id.goods_detail_price)).getText().toString());
        assertEquals("3斤装", ((TextView) detail.findViewById(R.id.select_product)).getText().toString());
        assertTrue(detail.findViewById(R.id.buy).isEnabled());
        detail.findViewById(R.id.ll_share).performClick(); // shares its first gallery image
        // Only that the share dialog is showing is checked.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void collectingPutsTheGoodsInTheLikedListAndUncollectingRemovesIt() {
        // The baseline is read first and the later checks are relative to it, so collections
        // already on the server do not affect the result.
        int before = collected();
        GoodsDetailActivity detail = openGoods(101);
        // The same ll_collection view toggles: the first click collects and the second uncollects.
        detail.findViewById(R.id.ll_collection).performClick();
        AppTestSupport.awaitIdle();
        assertEquals(before + 1, collected());
        detail.findViewById(R.id.ll_collection).performClick();
        AppTestSupport.awaitIdle();
        assertEquals(before, collected());
    }

    @Test
    public void aStorePageListsTheStoresGoods() {
        NewShopActivity store = Robolectric.buildActivity(NewShopActivity.class,
                new Intent().putExtra("shopId", 1)).setup().get();
        AppTestSupport.awaitIdle();
        // the store header and its apples (from Luochuan) are listed
        assertTrue(shows(store.getWindow().getDecorView(), "山谷果园"));
        assertTrue(shows(store.getWindow().getDecorView(), "来自:陕西洛川"));

        // drawn, the goods cards show; the notes tab (手记) draws its notes
        RecyclerView list = (RecyclerView) store.findViewById(R.id.rv);
        // Each position is scrolled to and laid out before reading, because the list only binds
        // rows inside its laid-out area.
        draw(list, 1);
        assertTrue(shows(list, "脆甜多汁 5斤装"));
        draw(list, 0);
        // Row 0 holds the tab header; menu2 switches the list to notes, which are fetched, hence
        // the wait before row 1 is drawn again.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tabLayout).findViewById(R.id.menu2).performClick();
        AppTestSupport.awaitIdle();
        draw(list, 1);
        assertTrue(shows(list, "今年的苹果特别甜"));
    }

    private static void draw(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // 720 by 1280 gives the list enough height to bind the row it was just scrolled to.
        AppTestSupport.layout(list, 720, 1280);
    }

    @Test
    public void anAppLinkOpensTheGoodsItNames() {
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class,
                new Intent().putExtra("key-url", server.baseUrl())).setup().get();
        // The activity's WebViewClient is called directly with a custom-scheme link and a null
        // WebView, so the link is handled from the URL alone.
        browser.webClient.shouldOverrideUrlLoading(null, "quavibex://xqzg?goods_id=101");
        Intent next = shadowOf(browser).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        // The goods_id query value 101 arrives as the int extra good_id.
        assertEquals(101, next.getIntExtra("good_id", -1));
    }
}
