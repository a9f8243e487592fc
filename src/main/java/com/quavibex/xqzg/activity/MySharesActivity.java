/*
 * Shows the member's shares (type extra 0) or collection (type extra 1) in a two-column staggered
 * grid, paged through UserEngine. initData registers ShareListCallback and onDestroy unregisters
 * it. That callback fills the shares list the adapter reads from. Page 1 replaces the list, later
 * pages append, and a failed page rolls pageNo back. A delete success removes pendingShare from
 * the list and reloads page 1 if deletes emptied it while more pages remain.
 */
package com.quavibex.xqzg.activity;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.activity.base.BasePullToRefreshActivity;
import com.quavibex.xqzg.adapter.ShareGoodsAdapter;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.network.engine.GoodsEngine;
import com.quavibex.xqzg.network.engine.UserEngine;
import com.quavibex.xqzg.network.impl.UserCallback;
import com.quavibex.xqzg.network.resp.BaseResp;
import com.quavibex.xqzg.network.resp.GetShareGoodsResp;
import com.quavibex.xqzg.widget.SpanLayoutManager;
import com.quavibex.xqzg.widget.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的分享列表页面
 *
 */
public class MySharesActivity extends BasePullToRefreshActivity {

    private SwipeMenuRecyclerView recyclerView;
    UserEngine userEngine;
    private ShareListCallback callback;

    ShareGoodsAdapter adapter;
    private GoodsEngine goodsEngine;
    List<GetShareGoodsResp.DataEntity.ShareEntity> shares;

    @Override
    public void onRefresh() {
        // Restarts at page 1 so the success callback clears the old items before adding the new
        // ones.
        pageNo = 1;
        if (listType == 0) {
            userEngine.getUserShares(AccountManager.getInstance().getMemberId(), pageNo);
        } else {
            userEngine.getUserCollection(AccountManager.getInstance().getMemberId(), pageNo);
        }
    }

    @Override
    public View getScrollableContent() {
        return recyclerView;
    }

    @Override
    protected void initData() {

        userEngine = new UserEngine();
        callback = new ShareListCallback();
        shares = new ArrayList<>();

        goodsEngine = new GoodsEngine();
        userEngine.register(callback);

        // listType picks the request in onRefresh and initListener and the title in
        // getDefaultTitle.
        listType = getIntent().getIntExtra("type", 0);
    }


    @Override
    protected void initLayout() {
        setContentView(R.layout.fragment_evaluation);
    }

    @Override
    protected void initView() {
        recyclerView = (SwipeMenuRecyclerView) findView(R.id.rv);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void initList() {

    }

    @Override
    protected void initListener() {
        // The adapter is given the same shares list instance the callback edits, so changes show
        // after notifyDataSetChanged.
        adapter = new ShareGoodsAdapter(this, null, shares);
        recyclerView.setOnScrollAndRefreshListener(new MySharesLoadListener(this));
        adapter.setLongClickListener(new ShareItemClickListener(this));
        adapter.setClickListener(new ShareGoodsClickListener(this));
        // Two columns, scrolling vertically.
        layoutManager = new SpanLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new ItemSpacingDecoration(16));
        recyclerView.setAdapter(adapter);

        // The first page request is sent only here, after the adapter and layout manager are in
        // place to receive the result.
        if (listType == 0) {
            userEngine.getUserShares(AccountManager.getInstance().getMemberId(), pageNo);
        } else {
            userEngine.getUserCollection(AccountManager.getInstance().getMemberId(), pageNo);
        }
    }

    @Override
    public String getDefaultTitle() {
        return listType == 0 ? "我的分享" : "我的收藏";
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with register in initData so the engine stops calling into this finished activity.
        userEngine.unregister(callback);
    }

    public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

        private int spacing;

        public ItemSpacingDecoration(int space) {
            this.spacing = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only a top gap is added, in pixels; item sides and bottom get no spacing.
            outRect.top = spacing;
        }
    }

    SpanLayoutManager layoutManager;

    @Override
    public void onTitleDoubleTap() {
        super.onTitleDoubleTap();
        if (recyclerView != null) {
            // Double-tapping the title scrolls back to the first item.
            recyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * 根据列表类型（分享列表or收藏列表）执行不同的网络请求
     * 0：分享列表
     * 1：收藏列表
     */
    int listType = 0;
    /**
     * Callbacks read this: 1 means replace the list, higher means append; a failure steps it back
     * by one.
     */
    int pageNo = 1;
    private String filter = "";


    private class ShareListCallback extends UserCallback.Stub {

        @Override
        public void onGetShareListSuccess(GetShareGoodsResp resp) {

            refreshComplete();

            // The first page replaces the old items; later pages are appended after them.
            if (pageNo == 1) {
                shares.clear();
            }
            if (resp.getData() != null) {
                shares.addAll(resp.getData().getResult());
                // More pages remain while the current page is below the total, e.g. page 2 of 3
                // keeps the loading footer and page 3 of 3 drops it.
                adapter.setLoading(resp.getData().getCurrentPageNo() < resp.getData().getTotalPageCount());
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onGetShareListFail(int errCode, String errMsg) {
            // Undoes the page step so the failed page is asked for again; page 1 is never taken
            // below 1.
            if (pageNo > 1) {
                pageNo--;
            }
            super.onGetShareListFail(errCode, errMsg);
            refreshComplete();
        }

        @Override
        public void onDelShareSuccess(BaseResp resp) {
            super.onDelShareSuccess(resp);
            // Removes the item held in pendingShare; if it is no longer in the list, only a redraw
            // happens.
            if (shares.contains(pendingShare)) {
                shares.remove(pendingShare);
            }
            adapter.notifyDataSetChanged();

            // If deletes emptied the first page while the adapter still reports more pages, page 1
            // is fetched again so the grid does not sit empty.
            if (adapter.isLoading() && pageNo == 1 && shares.size() == 0) {
                onRefresh();
            }

        }

        @Override
        public void onDelShareFail(int errCode, String errMsg) {
            super.onDelShareFail(errCode, errMsg);
        }
    }


    int pendingPosition;
    /**
     * Read by onDelShareSuccess to know which item to drop from shares.
     */
    GetShareGoodsResp.DataEntity.ShareEntity pendingShare;
    int selectedGoodsId;
}
