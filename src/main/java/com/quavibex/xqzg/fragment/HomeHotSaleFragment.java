/*
 * Shows a paged list of hot-sale goods with pull to refresh, loaded lazily the first time loadData
 * runs. initData creates the home and user engines and their callbacks, which are registered only
 * between onResume and onPause. onRefresh resets pageNo to 1 and requests that page, and
 * HomeHotSaleCallback replaces or extends the goods list and sets the adapter's hasMore flag. The
 * collection callback only delegates to its base class.
 */
package com.quavibex.xqzg.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.adapter.HotSaleAdapter;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.application.Threads;
import com.quavibex.xqzg.model.SimpleGoodResp;
import com.quavibex.xqzg.network.engine.HomeEngine;
import com.quavibex.xqzg.network.engine.UserEngine;
import com.quavibex.xqzg.network.impl.HomeCallback;
import com.quavibex.xqzg.network.impl.UserCallback;
import com.quavibex.xqzg.network.resp.BaseResp;
import com.quavibex.xqzg.network.resp.GetHotSaleResp;
import com.quavibex.xqzg.widget.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页热卖
 */
public class HomeHotSaleFragment extends BasePagerFragment implements SwipeRefreshLayout.OnRefreshListener {
    SwipeRefreshLayout swipeRefreshLayout;
    private EmptyRecyclerView recyclerView;
    private HotSaleAdapter adapter;
    private List<SimpleGoodResp> goods;
    private LinearLayoutManager layoutManager;
    private HomeEngine homeEngine;
    private HomeHotSaleCallback homeCallback;
    private UserEngine userEngine;
    private UserCollectionCallback userCallback;

    public static HomeHotSaleFragment newInstance() {
        return new HomeHotSaleFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hotsale;
    }

    @Override
    protected void initData() {
        homeEngine = new HomeEngine();
        homeCallback = new HomeHotSaleCallback();
        userEngine = new UserEngine();
        userCallback = new UserCollectionCallback();
    }

    @Override
    protected void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findView(R.id.refreshview);
        swipeRefreshLayout.setColorSchemeColors(R.color.primary);
        recyclerView = (EmptyRecyclerView) findView(R.id.rv);
    }

    @Override
    protected void initListener() {
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initAdapter() {
        // Sets the refresh spinner colour from the primary colour resource.
        swipeRefreshLayout.setColorSchemeResources(R.color.primary);

        // An existing list is kept, so goods that have already loaded survive a rebuilt view.
        if (goods == null) {
            goods = new ArrayList<SimpleGoodResp>();
        }
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new HotSaleAdapter(getActivity(), goods);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        // lazyLoaded makes the delayed LazyLoadTask run at most once per fragment instance.
        if (!lazyLoaded) {
            Threads.getMainHandler().postDelayed(new LazyLoadTask(this), 200);
            lazyLoaded = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        homeEngine.register(homeCallback);
        userEngine.register(userCallback);
    }

    @Override
    public void onPause() {
        super.onPause();
        homeEngine.unregister(homeCallback);
        userEngine.unregister(userCallback);
    }

    @Override
    public String getTagName() {
        return null;
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1, so the success callback replaces the list.
        pageNo = 1;
        homeEngine.getHomeHotSale(AccountManager.getInstance().getMemberId(), pageNo);
    }

    private class HomeHotSaleCallback extends HomeCallback.Stub {

        @Override
        public void onGetHomeHotSaleSuccess(GetHotSaleResp resp) {
            swipeRefreshLayout.setRefreshing(false);
            loading = false;

            if (pageNo == 1) {
                goods.clear();
            }
            // Results are added only when the total is positive and the list is present; otherwise
            // page 1 leaves the list empty.
            if (resp.getData().getTotalCount() > 0 && resp.getData().getResult() != null) {
                goods.addAll(resp.getData().getResult());
            }

            // pageNo advances on every success, even an empty one. For example, with 3 pages,
            // after page 1 pageNo is 2 and hasMore is true; after page 3 it is 4, which exceeds 3,
            // so hasMore is false.
            pageNo++;
            adapter.hasMore = (pageNo > resp.getData().getTotalPageCount()) ? false : true;
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onGetHomeHotSaleFail(int errorcode, String message) {
            // A failure only stops the spinner and clears loading; the goods already shown stay in
            // place.
            swipeRefreshLayout.setRefreshing(false);
            loading = false;
        }
    }

    private class UserCollectionCallback extends UserCallback.Stub {

        @Override
        public void operateCollectionSuccess(BaseResp resp) {
            // Adds nothing to the base handling of a collection result.
            super.operateCollectionSuccess(resp);
        }

        @Override
        public void operateCollectionFail(int errorcode, String message) {
            super.operateCollectionFail(errorcode, message);
        }
    }
}
