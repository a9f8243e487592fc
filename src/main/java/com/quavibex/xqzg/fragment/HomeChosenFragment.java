/*
 * Drives the home "chosen" feed, a one-column staggered list of recommendation items with a banner
 * item of type 6 kept at index 0. The list starts from RecommendCache, and 200 ms after activity
 * creation a RefreshTask is posted. onRefresh requests the banner and page 1, and the
 * bottom-scroll listener requests later pages while hasMore is set and nothing is loading.
 * HomeChosenCallback rebuilds or extends the shared recommendList and keeps the banner on top.
 * Message 3011 from the application message center updates the collect count and state of one
 * goods item.
 */
package com.quavibex.xqzg.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.adapter.RecommendAdapter;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.application.Threads;
import com.quavibex.xqzg.application.WNApplication;
import com.quavibex.xqzg.cache.RecommendCache;
import com.quavibex.xqzg.listener.MessageHandler;
import com.quavibex.xqzg.model.RecommendBean;
import com.quavibex.xqzg.network.engine.HomeEngine;
import com.quavibex.xqzg.network.impl.HomeCallback;
import com.quavibex.xqzg.network.resp.GetBannerResp;
import com.quavibex.xqzg.network.resp.GetChosenResp;
import com.quavibex.xqzg.utils.ToastUtil;
import com.quavibex.xqzg.widget.EmptyRecyclerView;
import com.quavibex.xqzg.widget.OnRcvScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页精选
 */
public class HomeChosenFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, MessageHandler {
    /**
     * Returned by getTagName.
     */
    private static final String TAG = HomeChosenFragment.class.getName();
    SwipeRefreshLayout swipeRefreshLayout;
    private EmptyRecyclerView recyclerView;
    private StaggeredGridLayoutManager layoutManager;
    private ArrayList<RecommendBean> recommendList;
    private RecommendAdapter adapter;
    HomeEngine homeEngine;
    private HomeChosenCallback homeCallback;
    private RecommendBean bannerBean;

    /**
     * Set together with adapter.hasMore from the page counts of each response, and read by
     * onBottom before paging.
     */
    boolean hasMore = false;

    /**
     * 滑动事件
     */
    private OnRcvScrollListener scrollListener = new OnRcvScrollListener() {
        @Override
        public void onScrollUp() {

        }

        @Override
        public void onScrollDown() {

        }

        @Override
        public void onBottom() {
            // pageNo has already been advanced by the last successful response, so this requests
            // the next page.
            if (hasMore && !loading) {
                loading = true;
                homeEngine.getHomeChooseGoods(AccountManager.getInstance().getMemberId(), pageNo);
            }
        }
    };

    /**
     * 获得实例
     * 
     * @return 首页精选
     */
    public static HomeChosenFragment newInstance() {
        HomeChosenFragment fragment = new HomeChosenFragment();
        // The bundle is empty because this fragment reads no arguments.
        Bundle bundle = new Bundle();

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    public String getTagName() {
        return TAG;
    }

    @Override
    public void onResume() {
        super.onResume();
        homeEngine.register(homeCallback);
        WNApplication.messageCenter.register(3011, this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        WNApplication.messageCenter.unregister(3011, this);
    }

    @Override
    protected void initData() {
        homeEngine = new HomeEngine();
        homeCallback = new HomeChosenCallback();
        // The list starts from whatever RecommendCache returns, so cached items can show before
        // the first response arrives.
        recommendList = RecommendCache.getInstance().getRecommendList();
        adapter = new RecommendAdapter(recommendList, getActivity());
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findView(R.id.refreshview);
        recyclerView = (EmptyRecyclerView) findView(R.id.rv);
    }

    @Override
    protected void initListener() {
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initAdapter() {
        swipeRefreshLayout.setColorSchemeResources(R.color.primary);
        // A single vertical span, which lays the items out as a plain vertical list.
        layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        // Adds spacing 0, so no top offset is added to any item.
        recyclerView.addItemDecoration(new SpacingDecoration(0));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(scrollListener);

        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initPostCreate();

        // 自动下拉刷新
        Threads.getMainHandler().postDelayed(new RefreshTask(this), 200);
    }

    @Override
    public void onPageShown() {
        // 底部tab的首页显示事件
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // While a request is running the refresh gesture only stops the spinner, so two page
        // requests never overlap.
        if (loading) {
            swipeRefreshLayout.setRefreshing(false);
        }
        else {
            // 请求banner
            homeEngine.getHomeBanner();

            // A refresh always restarts from page 1; the success callback then clears the list
            // before adding results.
            pageNo = 1;
            loading = true;
            homeEngine.getHomeChooseGoods(AccountManager.getInstance().getMemberId(), pageNo);
        }
    }

    @Override
    public void handleMessage(Message msg) {

        int what = msg.what;
        // arg1 is compared with a goods id and arg2 is stored as the new collect count.
        int arg1 = msg.arg1;
        int arg2 = msg.arg2;

        switch (what) {
            case 3011:
                for (RecommendBean bean : recommendList) {
                    // Only type 4 items with goods are checked, and the loop stops at the first
                    // match. The collected state is toggled rather than set from the message.
                    if (bean.getType() == 4 && bean.getGoods() != null && bean.getGoods().getGoodsId() == arg1) {
                        bean.getGoods().setCollectCount(arg2);
                        bean.getGoods().setCollected(!bean.getGoods().isCollected());
                        break;
                    }
                }

                adapter.notifyDataSetChanged();

                break;
            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    private void initPostCreate() {
    }

    class HomeChosenCallback extends HomeCallback.Stub {
        private HomeChosenCallback() {
        }

        @Override
        public void onGetHomeBannerSuccess(GetBannerResp resp) {
            if (resp.getData() != null) {
                // Replaces an old banner rather than stacking banners. For example, [banner, A, B]
                // becomes [A, B] and then [newBanner, A, B].
                if (recommendList.size() > 0 && recommendList.get(0).getType() == 6) {
                    recommendList.remove(0);
                }

                RecommendBean bean = new RecommendBean();
                bean.setType(6);
                bean.setSort(Integer.MAX_VALUE);
                bean.setBannerData(resp.getData());
                // Kept in a field so that a page-1 reload can put the banner back after clearing
                // the list.
                bannerBean = bean;

                if (recommendList.size() == 0 || recommendList.get(0).getType() != 6) {
                    recommendList.add(0, bannerBean);
                }
                adapter.notifyDataSetChanged();

            }
        }

        @Override
        public void onGetHomeBannerFail(int errorcode, String message) {
        }

        @Override
        public void onGetHomeMchosenFail(int errorcode, String message) {
            // The spinner and loading flag are reset before the toast, so the user can refresh
            // again after a failure.
            swipeRefreshLayout.setRefreshing(false);
            loading = false;
            ToastUtil.showShort("获取精选失败：\n" + message);
        }

        @Override
        public void onGetHomeMchosenSuccess(GetChosenResp resp) {
            swipeRefreshLayout.setRefreshing(false);
            loading = false;

            // The cache is saved before this response is merged into the list.
            RecommendCache.getInstance().save();

            // On page 1 the list is cleared and the last banner, if any, is put back at index 0 so
            // it stays on top.
            if (pageNo == 1) {
                recommendList.clear();

                // banner广告条
                if (bannerBean != null) {
                    recommendList.add(0, bannerBean);
                }
            }

            // For example, page 2 of 3 keeps paging on, while page 3 of 3 turns it off.
            if (resp.getData().getCurrentPageNo() < resp.getData().getTotalPageCount()) {
                adapter.hasMore = true;
                hasMore = true;
            }
            else {
                adapter.hasMore = false;
                hasMore = false;
            }
            // pageNo advances only when the response has results, and the response is then handed
            // to ChosenResultTask on the main handler.
            if (resp.getData().getTotalCount() > 0 && resp.getData().getResult() != null) {
                List<RecommendBean> recommends = resp.getData().getResult();
                recommendList.addAll(recommends);
                pageNo++;
                Threads.getMainHandler().post(new ChosenResultTask(this, resp));
            }
            adapter.notifyDataSetChanged();
        }
    }

    public class SpacingDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public SpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
            RecyclerView.State state) {
            // Every item except the first, which is the banner when one is present, gets the top
            // spacing.
            if (parent.getChildAdapterPosition(view) != 0) {
                outRect.top = spacing;
            }
        }
    }

}
