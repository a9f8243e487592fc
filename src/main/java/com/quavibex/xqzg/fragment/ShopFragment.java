/*
 * Shows one store's goods, starting from the first page carried in the "data" argument and loading
 * further store-detail pages when the list is scrolled to its end. initData copies that page into
 * goodsList and sets pageNumber to 2, so the first scroll request asks for page 2.
 * StoreDetailCallback appends each new page, advances pageNumber and updates hasMore, which the
 * scroll listener checks before asking again. Taps open the goods detail with the tapped item's
 * basic fields. ShareGoodsCallback raises the share count of the row at clickedPosition when a
 * share reports "Y".
 */
package com.quavibex.xqzg.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.activity.GoodsDetailActivity;
import com.quavibex.xqzg.adapter.GoodsAdapter2;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.fragment.listener.OnItemClickListener;
import com.quavibex.xqzg.model.SimpleGoodResp;
import com.quavibex.xqzg.model.StoreResp;
import com.quavibex.xqzg.network.engine.GoodsEngine;
import com.quavibex.xqzg.network.engine.StoreEngine;
import com.quavibex.xqzg.network.impl.GoodsCallback;
import com.quavibex.xqzg.network.impl.StoreCallback;
import com.quavibex.xqzg.network.resp.BaseResp;
import com.quavibex.xqzg.network.resp.GetStoreDetailResp;
import com.quavibex.xqzg.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;

public class ShopFragment extends BaseFragment {
    private RecyclerView recyclerView;
    StoreEngine storeEngine;
    private StoreDetailCallback storeCallback;
    /**
     * The store whose goods are listed. Its id is sent with every later page request.
     */
    StoreResp storeResp;
    /**
     * True while the server reports more pages than the current one.
     */
    boolean hasMore;
    private GoodsAdapter2 adapter;
    ArrayList<SimpleGoodResp> goodsList;
    GoodsEngine goodsEngine;
    private ShareGoodsCallback goodsCallback;
    Activity activity;
    /**
     * The row that ShareGoodsCallback updates. It defaults to 0.
     */
    int clickedPosition;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity, otherwise this cast throws ClassCastException.
        activity = (Activity) context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_subclass;
    }

    @Override
    protected void initData() {
        goodsEngine = new GoodsEngine();
        // Needs a StoreResp under "data" with a page. Both the first goods and the paging counts
        // come from it.
        storeResp = (StoreResp) getArguments().getSerializable("data");
        storeEngine = new StoreEngine();
        storeCallback = new StoreDetailCallback();
        goodsCallback = new ShareGoodsCallback();
        goodsList = new ArrayList<>();

        goodsList.addAll(storeResp.getPage().getResult());
        // With 4 pages in total and current page 1, 4 > 1 makes hasMore true.
        hasMore = storeResp.getPage().getTotalPageCount() > storeResp.getPage().getCurrentPageNo();
        // Page 1 is already in goodsList from the argument, so the next request asks for page 2.
        pageNumber=2;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Callbacks are registered on every resume and removed only in onDestroy.
        goodsEngine.register(goodsCallback);
        storeEngine.register(storeCallback);
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        goodsEngine.unregister(goodsCallback);
        storeEngine.unregister(storeCallback);
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findView(R.id.dialog_rv);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initAdapter() {
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(activity));
        adapter = new GoodsAdapter2(activity,goodsList);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // hasMore is first set from the page in the argument and then by
                // StoreDetailCallback; this listener does nothing when no further page exists.
                if(!hasMore) return;
                int lastVisiblePosition = -1;
                // 获取可视的最后一个view
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager&& hasMore) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    // 滚动停止时
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        //如果是最后的一个view，则应该加载下一页了。
                        if(lastVisiblePosition+1 == adapter.getItemCount()) {
                            // The next page is asked for the store in the argument, as the logged-in member.
                            storeEngine.getStoreDetail(storeResp.getStoreId(),AccountManager.getInstance().getMemberId(),pageNumber);
                            // The dialog is shown after the request, and both store-detail
                            // callbacks dismiss it.
                            getLoadingDialog().show();
                        }
                    }
                }
            }
        });
        adapter.setListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The detail screen receives a BaseResp with id, price, image URL and title under
                // "INTENT_FLAG_OBJ".
                Intent intent = new Intent(activity,GoodsDetailActivity.class);
                BaseResp baseResp = new BaseResp();
                baseResp.setGoodsId(goodsList.get(position).getGoodsId());
                baseResp.setPrice(goodsList.get(position).getPrice());
                baseResp.setOriginal(goodsList.get(position).getImgUrl());
                baseResp.setTitle(goodsList.get(position).getTitle());
                intent.putExtra("INTENT_FLAG_OBJ",baseResp);
                activity.startActivity(intent);
            }

            @Override
            public void onItemLongClick(View v, int position) {
                return;
            }
        });

    }

    @Override
    public String getTagName() {
        return null;
    }

    class StoreDetailCallback extends StoreCallback.Stub {
        @Override
        public void onGetStoreDetailSuccess(GetStoreDetailResp data) {
            super.onGetStoreDetailSuccess(data);
            if (getLoadingDialog().isShowing()) getLoadingDialog().dismiss();
            needsRefresh = false;
            // On page 1 the list is replaced, and later pages are appended.
            if(pageNumber == 1)goodsList.clear();
            // The field and the adapter are updated together. The field gates the scroll listener,
            // and the adapter receives the same value.
            if(data.getData().getPage().getTotalPageCount()>data.getData().getPage().getCurrentPageNo()){
                hasMore = true;
                adapter.setHasMore(true);
            }else{
                hasMore = false;
                adapter.setHasMore(false);
            }
            // pageNumber advances only when the page holds goods, so an empty page is asked for
            // again.
            if(data.getData().getPage().getTotalCount()>0 && data.getData().getPage().getResult()!=null){
                goodsList.addAll(data.getData().getPage().getResult());
                pageNumber++;
            }
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onGetStoreDetailFail(int code, String msg) {
            super.onGetStoreDetailFail(code, msg);
            // Only the dialog is hidden. pageNumber and hasMore stay, so scrolling to the end
            // again repeats the same page.
            if (getLoadingDialog().isShowing()) getLoadingDialog().dismiss();
        }
    }

    class ShareGoodsCallback extends GoodsCallback.Stub {
        @Override
        public void onShareGoodsSuccess(BaseResp data) {
            super.onShareGoodsSuccess(data);
            // Only a message of "Y" counts. The count is then raised locally by one and only that
            // row is redrawn.
            if(data.getMessage().equals("Y")){
                goodsList.get(clickedPosition).setShareCount(goodsList.get(clickedPosition).getShareCount()+1);
                adapter.notifyItemChanged(clickedPosition);
            }
        }
    }
}
