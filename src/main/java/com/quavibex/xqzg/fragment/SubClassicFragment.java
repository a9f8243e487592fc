/*
 * Lists the goods of one category (the "catid" argument) in a two-column staggered grid. Pages are
 * pulled from the goods engine on refresh or when the list is scrolled to its end. onRefresh asks
 * for page 1. It runs from initAdapter, when the fragment is shown again, and when message 3031
 * arrives through WNApplication.appConfig. CategoryGoodsCallback replaces or extends goodsList and
 * advances pageNumber. needsRefresh is set before each request and cleared by both category
 * callbacks, so refresh and scroll loading do not overlap. A "flag" of "choosen" puts the adapter
 * in shop mode and routes taps to Navigator.openGoodsDetail.
 */
package com.quavibex.xqzg.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.activity.GoodsDetailActivity;
import com.quavibex.xqzg.activity.base.BasePullToRefreshFragment;
import com.quavibex.xqzg.adapter.GoodsAdapter;
import com.quavibex.xqzg.application.Threads;
import com.quavibex.xqzg.application.WNApplication;
import com.quavibex.xqzg.fragment.listener.OnItemClickListener;
import com.quavibex.xqzg.message.MessageListener;
import com.quavibex.xqzg.model.SimpleGoodResp;
import com.quavibex.xqzg.network.engine.GoodsEngine;
import com.quavibex.xqzg.network.engine.UserEngine;
import com.quavibex.xqzg.network.impl.GoodsCallback;
import com.quavibex.xqzg.network.impl.UserCallback;
import com.quavibex.xqzg.network.resp.BaseResp;
import com.quavibex.xqzg.network.resp.GetGoodsListResp;
import com.quavibex.xqzg.utils.ToastUtil;
import com.quavibex.xqzg.utils.Navigator;
import com.quavibex.xqzg.widget.SwipeMenuRecyclerView;

import java.util.ArrayList;

public class SubClassicFragment extends BasePullToRefreshFragment implements MessageListener{

    private SwipeMenuRecyclerView recyclerView;

    ArrayList<SimpleGoodResp> goodsList;
    GoodsAdapter adapter;
    GoodsEngine goodsEngine;
    UserEngine userEngine;
    private CategoryGoodsCallback goodsCallback;
    private CollectionCallback userCallback;
    /**
     * Stays 0 when no arguments are given.
     */
    int catId;
    Activity activity;
    /**
     * Only the value "choosen" changes behaviour: shop mode and a different tap target.
     */
    private String flag;

    public static SubClassicFragment newInstance(Bundle bundle) {
        SubClassicFragment fragment = new SubClassicFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_subclass;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional. Without them catId stays 0 and flag stays null.
        if (getArguments() != null) {
            catId = getArguments().getInt("catid");
            flag = getArguments().getString("flag");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    protected void initData() {
        pageNumber = 1;
        goodsList = new ArrayList<>();
        goodsEngine = new GoodsEngine();
        goodsCallback = new CategoryGoodsCallback();
        userEngine = new UserEngine();
        userCallback = new CollectionCallback();
    }

    @Override
    protected void initView() {
        recyclerView = (SwipeMenuRecyclerView) findView(R.id.rv);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void initListener() {
        
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible, the list reloads from page 1, unless a request
        // is pending.
        if(!hidden){
            onRefresh();
        }
    }

    @Override
    protected void initAdapter() {
        onRefresh();
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setOnScrollAndRefreshListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                // One slot per column of the two-column grid. The largest entry is the last
                // visible item, e.g. {18, 19} gives 19, and with 20 items 19 + 1 == 20.
                int[] lastPositions = new int[2];
                layoutManager.findLastVisibleItemPositions(lastPositions);
                int lastVisiblePosition = getMaxPosition(lastPositions);
                if (lastVisiblePosition + 1 == adapter.getItemCount()) {
                    // 滚动到了最后一条
                    if (adapter.isLoading() && !needsRefresh) {
                        adapter.setLoading(true);
                        needsRefresh = true;
                        goodsEngine.getGoodByCategory(catId, pageNumber);
                    }
                }
            }

            @Override
            public void onScrolled(View recyclerView, int dx, int dy) {
            }

            private int getMaxPosition(int[] positions) {
                // Starting at Integer.MIN_VALUE lets any real position win. An empty array would
                // return MIN_VALUE.
                int maxPosition = Integer.MIN_VALUE;
                for (int position : positions) {
                    maxPosition = Math.max(maxPosition, position);
                }
                return maxPosition;
            }

        });
        Threads.execute(new Runnable() {
            @Override
            public void run() {
                if (goodsList.size() <= 0) {
                }
            }
        });
        adapter = new GoodsAdapter(getActivity(),goodsList);
        // Shop mode is turned on only for the exact flag "choosen".
        if(!TextUtils.isEmpty(flag) && "choosen".equals(flag)){
            adapter.setShopMode(true);
        }
        recyclerView.setAdapter(adapter);
        // Loading starts off, so scroll loading stays idle until a page callback reports that more
        // pages exist.
        adapter.setLoading(false);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Taps on the shop area or the add-to-shop button go to a new
                // SubClassicItemClickListener built around this fragment.
                if (v.getId() == R.id.goods_shop_rl || v.getId() == R.id.goods_add_shop) {
                    new SubClassicItemClickListener(SubClassicFragment.this).onItemClick(v, position);
                } else if(!TextUtils.isEmpty(flag) && "choosen".equals(flag)){
                    // In shop mode, a tap opens the detail by goods id only. It is skipped if no
                    // activity is attached.
                    if(activity != null) Navigator.openGoodsDetail(activity, goodsList.get(position).getGoodsId());
                }else{
                    // Otherwise the detail screen gets a BaseResp with title, image, price, goods
                    // id and referrer id, plus "good_id".
                    BaseResp baseResp = new BaseResp();
                    baseResp.setTitle(goodsList.get(position).getTitle());
                    baseResp.setOriginal(goodsList.get(position).getImgUrl());
                    baseResp.setPrice(goodsList.get(position).getPrice());
                    baseResp.setGoodsId(goodsList.get(position).getGoodsId());
                    baseResp.setReferId(goodsList.get(position).getReferrerId());
                    Intent intent = new Intent(activity, GoodsDetailActivity.class);
                    intent.putExtra("INTENT_FLAG_OBJ", baseResp);
                    intent.putExtra("good_id", goodsList.get(position).getGoodsId());
                    activity.startActivity(intent);
                }

            }

            @Override
            public void onItemLongClick(View v, int position) {
                return;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        goodsEngine.register(goodsCallback);
        userEngine.register(userCallback);
        // Message 3031 triggers a reload. The registration is removed in onDestroy.
        WNApplication.appConfig.register(3031, this);

    }

    @Override
    public void onPause(){
        super.onPause();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        goodsEngine.unregister(goodsCallback);
        userEngine.unregister(userCallback);
        WNApplication.appConfig.unregister(3031,this);
    }

    @Override
    public String getTagName() {
        return null;
    }

    @Override
    public void onRefresh() {
        if (!needsRefresh) {
            // Marking the request as pending first blocks both a second refresh and scroll loading
            // until a callback answers.
            needsRefresh = true;
            pageNumber = 1;
            goodsEngine.getGoodByCategory(catId, pageNumber);
        }
    }

    @Override
    protected View getScrollableContent() {
        return recyclerView;
    }

    private class CategoryGoodsCallback extends GoodsCallback.Stub {
        @Override
        public void onGetGoodByCategorySuccess(GetGoodsListResp data) {
            refreshComplete();

            needsRefresh = false;
            // Page 1 replaces the list, and later pages are appended.
            if (pageNumber == 1) goodsList.clear();
            // A zero total or a null result adds nothing, but pageNumber still advances below.
            if (data.getData().getTotalCount() > 0 && data.getData().getResult() != null) {
                goodsList.addAll(data.getData().getResult());
            }

            // On page 1 of 3, 1 < 3 keeps scroll loading on. On page 3 of 3 it turns off.
            adapter.setLoading(data.getData().getCurrentPageNo() < data.getData().getTotalPageCount());
            adapter.notifyDataSetChanged();
            pageNumber++;
        }

        @Override
        public void onGetGoodByCategoryFail(int code, String msg) {
            refreshComplete();
            // A failure keeps the list and pageNumber, so the next request repeats the same page.
            needsRefresh = false;
        }
    }

    /**
     * Marks the item whose 上架 was tapped (clickedPosition) as liked.
     */
    private class CollectionCallback extends UserCallback.Stub {

        @Override
        public void operateCollectionSuccess(BaseResp data) {
            super.operateCollectionSuccess(data);
            ToastUtil.showShort("添加精品上架成功!");
            // The row is found through clickedPosition, which must still index the tapped item in
            // goodsList when the answer arrives.
            goodsList.get(clickedPosition).setLike(true);
            adapter.notifyItemChanged(clickedPosition);
        }

        @Override
        public void operateCollectionFail(int code, String msg) {
            super.operateCollectionFail(code, msg);
            ToastUtil.showShort(msg);
        }
    }
    /**
     * The row index that CollectionCallback marks as liked. It defaults to 0.
     */
    int clickedPosition;

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 3031:
                // Message 3031 reloads the list from page 1 through postOnUi. Every other code is
                // ignored.
                postOnUi(new Runnable() {
                    @Override
                    public void run() {
                       onRefresh();
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefreshStarted() {
        super.onRefreshStarted();

        // The null check covers a refresh that starts before initView has found the list.
        if(recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }
}
