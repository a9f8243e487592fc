/*
 * Shows paged search results for one keyword, either goods (fromType 1) or members (fromType 2),
 * in a single list driven by one adapter. initData reads the keyword and type from the arguments
 * and creates both engines and their callbacks. initAdapter sends the first request and wires the
 * list. Later pages come from requestPage, which runs on pull-to-refresh or when the list is
 * scrolled to its last row. Each callback replaces the list on page 1, appends on later pages and
 * advances pageNumber. The scroll listener, onRefresh and the callbacks share needsRefresh,
 * pageNumber and the adapter's loading flag, so no new page is asked for while a requestPage call
 * is pending.
 */
package com.quavibex.xqzg.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.adapter.SearchResultAdapter;
import com.quavibex.xqzg.activity.GoodsDetailActivity;
import com.quavibex.xqzg.activity.MyVirtualShopActivity;
import com.quavibex.xqzg.activity.base.BasePullToRefreshFragment;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.fragment.listener.OnItemClickListener;
import com.quavibex.xqzg.model.SearchMemberBaseResp;
import com.quavibex.xqzg.model.SearchResultBaseResp;
import com.quavibex.xqzg.network.NetConstant;
import com.quavibex.xqzg.network.engine.GoodsEngine;
import com.quavibex.xqzg.network.engine.UserEngine;
import com.quavibex.xqzg.network.impl.GoodsCallback;
import com.quavibex.xqzg.network.impl.UserCallback;
import com.quavibex.xqzg.network.resp.BaseResp;
import com.quavibex.xqzg.utils.ToastUtil;
import com.quavibex.xqzg.utils.Navigator;
import com.quavibex.xqzg.widget.SpanLayoutManager;

import java.util.ArrayList;

public class SearchResultFragment extends BasePullToRefreshFragment {

    private RecyclerView recyclerView;
    Activity activity;

    /**
     * Starts empty so that initData falls back to the "key" argument, unless setKeyword has
     * already stored a keyword.
     */
    String keyword = "";
    GoodsEngine goodsEngine;
    /**
     * Static, so it is shared by every instance. It is true from one instance's onResume until the
     * next onPause of any instance.
     */
    public static boolean resumed;
    private GoodsSearchCallback goodsCallback;
    /**
     * 1 searches goods and 2 searches members. Any other value sends no request, and taps then
     * open the goods detail.
     */
    int fromType;
    UserEngine userEngine;
    private UserSearchCallback userCallback;
    SearchResultAdapter adapter;
    /**
     * Both lists go to the adapter, but the callbacks fill only the list that matches fromType.
     */
    ArrayList<SearchResultBaseResp.ResultEntity> goodsList;
    ArrayList<SearchMemberBaseResp.DataEntity.ResultEntity> memberList;

    /**
     * Only stores the keyword and resets paging. No request is sent until initAdapter, onRefresh
     * or the scroll listener runs.
     */
    public void setKeyword(String keyword){
        pageNumber = 1;
        this.keyword = keyword;
    }

    public static SearchResultFragment newInstance(String key,int fromType){
        SearchResultFragment searchResultFragment = new SearchResultFragment();
        Bundle args = new Bundle();
        args.putString("key",key);
        args.putInt("fromType",fromType);
        searchResultFragment.setArguments(args);
        return searchResultFragment;
    }

    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_result;
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        // A keyword stored through setKeyword before initData wins over the argument.
        if(TextUtils.isEmpty(keyword)){
            keyword = bundle.getString("key");
        }
        // Missing from the arguments, this reads as 0, which matches neither search type.
        fromType = bundle.getInt("fromType");
        goodsEngine = new GoodsEngine();
        goodsCallback = new GoodsSearchCallback();
        userEngine = new UserEngine();
        userCallback = new UserSearchCallback();
        goodsList = new ArrayList<>();
        memberList = new ArrayList<>();
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findView(R.id.rv);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Both callbacks are removed only in onDestroy, so results that arrive while the fragment
        // is paused are still handled.
        goodsEngine.register(goodsCallback);
        userEngine.register(userCallback);
    }

    @Override
    public void onPause(){
        super.onPause();
        resumed = false;
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        goodsEngine.unregister(goodsCallback);
        userEngine.unregister(userCallback);
    }

    @Override
    protected void initAdapter() {
        // Asks for the current page (page 1 unless setKeyword or earlier paging changed it). The
        // loading dialog shown next is dismissed by whichever callback answers.
        if(fromType == 1) {
            goodsEngine.getSearchGoods(keyword, pageNumber);
        }else if(fromType == 2){
            userEngine.getMemberSearch(AccountManager.getInstance().getMemberId(),keyword,"orderAmount","desc",pageNumber);
        }
        getLoadingDialog().show();
        // The scroll listener below casts the layout manager back to SpanLayoutManager, so
        // changing the type here means changing that cast too.
        recyclerView.setLayoutManager(new SpanLayoutManager(1,1));
        adapter = new SearchResultAdapter(activity,null, goodsList, memberList, fromType);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // A tap on the shop area opens the store of the goods item at that position and
                // skips the detail screen.
                if (v.getId() == R.id.goods_shop_rl) {
                    Navigator.openStore(activity, goodsList.get(position).getSimpleStoreResp().getStoreId());
                    return;
                }
                Intent intent = new Intent();
                // Non-member results open the goods detail. It receives a BaseResp carrying the
                // id, price and image URL, with the goods id repeated under "good_id".
                if(fromType != 2){
                    intent.setClass(activity, GoodsDetailActivity.class);
                    BaseResp baseResp = new BaseResp();
                    baseResp.setGoodsId(goodsList.get(position).getGoodsId());
                    baseResp.setPrice(goodsList.get(position).getPrice());
                    baseResp.setOriginal(goodsList.get(position).getImgUrl());
                    intent.putExtra("INTENT_FLAG_OBJ", baseResp);
                    intent.putExtra("good_id", goodsList.get(position).getGoodsId());
                }else{
                    // A member result opens that member's virtual shop, keyed by member id under
                    // NetConstant.INTENT_FLAG.
                    intent.setClass(activity, MyVirtualShopActivity.class);
                    intent.putExtra(NetConstant.INTENT_FLAG, memberList.get(position).getMemberId());
                }
                activity.startActivity(intent);
            }

            @Override
            public void onItemLongClick(View v, int position) {
                return;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                SpanLayoutManager layoutManager = (SpanLayoutManager) recyclerView.getLayoutManager();
                int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                // With 20 rows, a last visible index of 19 gives 19 + 1 == 20, which means the
                // bottom has been reached.
                if (lastVisiblePosition + 1 == adapter.getItemCount()) {
                    // 滚动到了最后一条
                    if (adapter.isLoading() && !needsRefresh) {
                        adapter.setLoading(true);
                        requestPage();
                    }
                }
            }
        });
    }

    @Override
    public String getTagName() {
        return null;
    }

    @Override
    protected void onRefresh() {
        // Ignored while a request is pending. Otherwise paging restarts at page 1, which the
        // callbacks treat as replacing the list.
        if (!needsRefresh) {
            pageNumber = 1;
            getLoadingDialog().show();
            requestPage();
        }
    }

    /** Asks for page pageNumber: the first on a refresh, the next one at the end of the list. */
    void requestPage() {
        // Set before sending. Every success and failure callback clears it again, which reopens
        // refresh and scroll loading.
        needsRefresh = true;
        if(fromType == 1) {
            goodsEngine.getSearchGoods(keyword, pageNumber);
        }else if(fromType == 2){
            userEngine.getMemberSearch(AccountManager.getInstance().getMemberId(), keyword, "orderAmount", "desc", pageNumber);
        }
    }

    @Override
    protected View getScrollableContent() {
        return recyclerView;
    }

    class GoodsSearchCallback extends GoodsCallback.Stub {
        @Override
        public void onGetSearchGoodsSuccess(SearchResultBaseResp data) {
            super.onGetSearchGoodsSuccess(data);
            refreshComplete();
            if(getLoadingDialog().isShowing()) getLoadingDialog().dismiss();
            needsRefresh = false;
            // Page 1 replaces the old results, and later pages are appended.
            if (pageNumber == 1) goodsList.clear();
            // A zero total or a null result adds nothing and shows the "no goods" toast, yet
            // pageNumber still advances below.
            if (data.getTotalCount() > 0 && data.getResult() != null) {
                goodsList.addAll(data.getResult());
            }else{
                ToastUtil.showShort("暂时没有您想要的商品");
            }
            // On page 2 of 5, 2 < 5 sets loading true. On page 5 of 5 it sets false, which stops
            // scroll requests.
            adapter.setLoading(data.getCurrentPageNo() < data.getTotalPageCount());
            adapter.notifyDataSetChanged();
            pageNumber++;
        }

        @Override
        public void onGetSearchGoodsFail(int code, String msg) {
            super.onGetSearchGoodsFail(code, msg);
            refreshComplete();
            // pageNumber is left unchanged, so the next attempt asks for the same page again.
            needsRefresh = false;
            ToastUtil.showShort("暂时没有您想要的商品");
            if(getLoadingDialog().isShowing()) getLoadingDialog().dismiss();
        }
    }

    private class UserSearchCallback extends UserCallback.Stub{

        @Override
        public void onGetMemberSearchSuccess(SearchMemberBaseResp data) {
            super.onGetMemberSearchSuccess(data);
            refreshComplete();
            needsRefresh = false;
            if(getLoadingDialog().isShowing()) getLoadingDialog().dismiss();
            // A null data block leaves the list and adapter untouched. Only the flags and dialog
            // are reset.
            if(data.getData()!=null) {
                // With 3 pages in total, current page 2 keeps loading on (3 > 2) and current page
                // 3 turns it off.
                if (data.getData().getTotalPageCount() > data.getData().getCurrentPageNo()) {
                    adapter.setLoading(true);
                } else {
                    adapter.setLoading(false);
                }
                if (pageNumber == 1) memberList.clear();
                // Unlike the goods callback, pageNumber advances only when the page holds members,
                // so an empty page is asked for again on the next scroll.
                if(data.getData().getResult().size()>0) {
                    memberList.addAll(data.getData().getResult());
                    pageNumber++;
                }else{
                    ToastUtil.showShort("您搜索的掌柜不存在");
                }
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onGetMemberSearchFail(int code, String msg) {
            super.onGetMemberSearchFail(code, msg);
            refreshComplete();
            needsRefresh = false;
            ToastUtil.showShort("您搜索的掌柜不存在");
            if(getLoadingDialog().isShowing()) getLoadingDialog().dismiss();
        }
    }
}
