/*
 * Shows a paged list of sale goods of one type, with the type and an optional title taken from the
 * intent, in a single-column staggered grid. HomeEngine fetches pages into saleGoods, a list the
 * adapter shares. HomeSaleCallback clears it on page 1, appends results and advances pageNo, and
 * the adapter's has-more flag follows the page counts. Pull-to-refresh resets to page 1, a scroll
 * listener drives further loads, and message 3011 from appConfig updates one item's like state.
 * Callbacks and the message listener are registered only between onResume and onPause, and each
 * onResume also requests the current pageNo.
 */
package com.quavibex.xqzg.activity;

import android.os.Message;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.activity.base.BasePullToRefreshActivity;
import com.quavibex.xqzg.adapter.GoodsAdapter2;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.application.WNApplication;
import com.quavibex.xqzg.message.MessageListener;
import com.quavibex.xqzg.model.SimpleGoodResp;
import com.quavibex.xqzg.network.engine.GoodsEngine;
import com.quavibex.xqzg.network.engine.HomeEngine;
import com.quavibex.xqzg.network.engine.UserEngine;
import com.quavibex.xqzg.network.impl.GoodsCallback;
import com.quavibex.xqzg.network.impl.HomeCallback;
import com.quavibex.xqzg.network.impl.UserCallback;
import com.quavibex.xqzg.network.resp.BaseResp;
import com.quavibex.xqzg.network.resp.GetHotSaleResp;
import com.quavibex.xqzg.widget.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class HomeHotSaleActivity extends BasePullToRefreshActivity implements MessageListener {

    GoodsAdapter2 adapter;
    List<SimpleGoodResp> saleGoods;
    HomeEngine homeEngine;
    GoodsEngine goodsEngine;
    /**
     * ShareCallback reads this position to find the item whose share count it bumps.
     */
    int currentPosition;
    String saleType;
    /**
     * Next page to request. Refresh resets it to 1, and each successful reply increments it.
     */
    public int pageNo = 1;

    private SwipeMenuRecyclerView recyclerView;
    private StaggeredGridLayoutManager layoutManager;
    private HomeSaleCallback homeCallback;
    private UserEngine userEngine;
    private UserOpCallback userCallback;
    private ShareCallback goodsCallback;

    /**
     * True while a refresh request is pending. onRefresh does nothing while it is set, and both
     * result callbacks clear it.
     */
    private boolean loadingMore;
    private String title;

    @Override protected void initLayout() {
        setContentView(R.layout.fragment_hotsale);
    }

    @Override protected void initData() {
        homeEngine = new HomeEngine();
        homeCallback = new HomeSaleCallback();
        userEngine = new UserEngine();
        userCallback = new UserOpCallback();
        goodsEngine = new GoodsEngine();
        goodsCallback = new ShareCallback();

        title = getIntent().getStringExtra("title");
        saleType = getIntent().getStringExtra("saleType");
    }

    @Override public String getDefaultTitle() {
        // A null or empty title falls back to the default.
        return TextUtils.isEmpty(title) ? "每日尝鲜" : title;
    }

    @Override protected void initView() {
        recyclerView = (SwipeMenuRecyclerView) findView(R.id.rv);
    }

    @Override protected void initList() {
        setToolbarBackground(R.color.colorC7);
        setTitleTextColor(getResources().getColor(R.color.colorC8));
        ((ImageView) findViewById(R.id.toolbar_back)).setImageResource(R.drawable.icon_wn_back);
        // Created once. The adapter keeps this same list, so the callback's clear and addAll
        // change what it shows.
        if (saleGoods == null) {
            saleGoods = new ArrayList<>();
        }
        // One span in vertical orientation gives a single column.
        layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new GoodsAdapter2(this, saleGoods);
        adapter.setHasMore(true);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new HomeGoodsItemListener(this));
        recyclerView.addOnScrollListener(new HotSaleLoadMoreListener(this));
    }

    @Override protected void initListener() {

    }

    @Override public void onResume() {
        super.onResume();
        homeEngine.register(homeCallback);
        userEngine.register(userCallback);
        goodsEngine.register(goodsCallback);
        WNApplication.appConfig.register(3011, this);
        // Requests the current pageNo. On first resume that is page 1. After a reply it has
        // already advanced, for example to 2 after page 1 loads, so returning to the screen
        // fetches page 2 and appends it.
        homeEngine.getSaleTypeGoods(AccountManager.getInstance().getMemberId(), pageNo, saleType);
    }

    @Override public void onPause() {
        super.onPause();
        homeEngine.unregister(homeCallback);
        userEngine.unregister(userCallback);
        goodsEngine.unregister(goodsCallback);
        WNApplication.appConfig.unregister(3011, this);
    }

    @Override public void onRefresh() {
        if (!loadingMore) {
            pageNo = 1;
            loadingMore = true;
            homeEngine.getSaleTypeGoods(AccountManager.getInstance().getMemberId(), pageNo,
                saleType);
        }
    }

    @Override public View getScrollableContent() {
        return recyclerView;
    }

    /**
     * arg1 carries a goods id and arg2 a like count. The first item with that id gets the count
     * and its like flag toggled, and other what values are ignored. The adapter is refreshed even
     * when no item matched.
     */
    @Override public void onMessage(Message msg) {
        int what = msg.what;
        int goodsId = msg.arg1;
        int likeCount = msg.arg2;
        if (what == 3011) {
            for (SimpleGoodResp goodsResp : saleGoods) {
                if (goodsResp != null && goodsResp.getGoodsId() == goodsId) {
                    goodsResp.setLikeCount(likeCount);
                    goodsResp.setLike(!goodsResp.isLike());
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override public void onClick(View v) {

    }

    private class HomeSaleCallback extends HomeCallback.Stub {

        @Override
        public void onGetHomeHotSaleSuccess(GetHotSaleResp resp) {
            refreshComplete();
            loadingMore = false;

            // Page 1 replaces the list and later pages append, so a refresh clears the old items
            // first.
            if (pageNo == 1) {
                saleGoods.clear();
            }
            // Results are added only when the total count is positive and the list is non-null,
            // but pageNo advances either way.
            if (resp.getData().getTotalCount() > 0 && resp.getData().getResult() != null) {
                saleGoods.addAll(resp.getData().getResult());
            }
            pageNo++;
            // For example, page 2 of 3 leaves more to load, while page 3 of 3 does not.
            adapter.setHasMore(resp.getData().getCurrentPageNo() < resp.getData().getTotalPageCount());
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onGetHomeHotSaleFail(int code, String message) {
            refreshComplete();
            loadingMore = false;
        }
    }

    private class UserOpCallback extends UserCallback.Stub {

        @Override
        public void operateCollectionSuccess(BaseResp resp) {
            super.operateCollectionSuccess(resp);
        }

        @Override
        public void operateCollectionFail(int code, String message) {
            super.operateCollectionFail(code, message);
        }
    }

    class ShareCallback extends GoodsCallback.Stub {

        @Override
        public void onShareGoodsSuccess(BaseResp resp) {
            super.onShareGoodsSuccess(resp);
            // The share count rises by one only when the reply message equals "Y".
            if (resp.getMessage().equals("Y")) {
                saleGoods.get(currentPosition)
                    .setShareCount(saleGoods.get(currentPosition).getShareCount() + 1);
                adapter.notifyItemChanged(currentPosition);
            }
        }
    }
}
