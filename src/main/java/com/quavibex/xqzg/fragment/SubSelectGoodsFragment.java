/*
 * Lets the user pick one good from one of three personal lists for the logged-in member, chosen by
 * the "requestPosition" argument: 0 favorites, 1 shares, 2 collection. requestPage asks for
 * pageNumber, onRefresh restarts at page 1, and the scroll listener fetches the next page at the
 * end of the list. UserListCallback fills dataList and advances pageNumber for the favorites and
 * share-list answers. A tap converts the chosen entry into a SimpleGoodResp, returns it as the
 * host activity's result with RESULT_OK and finishes that activity. The list also reloads when the
 * fragment is shown again or message 3031 arrives.
 */
package com.quavibex.xqzg.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.adapter.SubSelectGoodsAdapter;
import com.quavibex.xqzg.activity.base.BasePullToRefreshFragment;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.application.Threads;
import com.quavibex.xqzg.application.WNApplication;
import com.quavibex.xqzg.fragment.listener.OnItemClickListener;
import com.quavibex.xqzg.message.MessageListener;
import com.quavibex.xqzg.model.BaseBean;
import com.quavibex.xqzg.model.SimpleGoodResp;
import com.quavibex.xqzg.network.engine.UserEngine;
import com.quavibex.xqzg.network.impl.UserCallback;
import com.quavibex.xqzg.network.resp.GetFavGoodsResp;
import com.quavibex.xqzg.network.resp.GetShareGoodsResp;
import com.quavibex.xqzg.widget.SwipeMenuRecyclerView;

import java.util.ArrayList;

public class SubSelectGoodsFragment extends BasePullToRefreshFragment implements MessageListener{

    private SwipeMenuRecyclerView recyclerView;

    /**
     * Holds BaseBean entries whose concrete type depends on requestPosition. finishWithGoods casts
     * them to match.
     */
    private ArrayList<BaseBean> dataList;
    SubSelectGoodsAdapter adapter;
    UserEngine userEngine;
    private UserListCallback userCallback;
    /**
     * Without arguments this stays 0, which selects favorites.
     */
    int requestPosition;
    Activity activity;

    public static SubSelectGoodsFragment newInstance(Bundle bundle) {
        SubSelectGoodsFragment fragment = new SubSelectGoodsFragment();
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
        if (getArguments() != null) {
            requestPosition = getArguments().getInt("requestPosition");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    protected void initData() {
        pageNumber = 1;
        dataList = new ArrayList<>();
        userEngine = new UserEngine();
        userCallback = new UserListCallback();
    }

    @Override
    protected void initView() {
        recyclerView = (SwipeMenuRecyclerView) findView(R.id.rv);
    }

    @Override
    protected void initListener() {
        
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            onRefresh();
        }
    }

    @Override
    protected void initAdapter() {
        onRefresh();
        // A single-column list, so the layout manager reports one last position.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setOnScrollAndRefreshListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                // One slot for the single column.
                int[] lastPositions = new int[1];
                layoutManager.findLastVisibleItemPositions(lastPositions);
                int lastVisiblePosition = getMaxPosition(lastPositions);
                if (lastVisiblePosition + 1 == adapter.getItemCount()) {
                    // 滚动到了最后一条
                    if (adapter.isLoading() && !needsRefresh) {
                        adapter.setLoading(true);
                        requestPage();
                    }
                }
            }

            @Override
            public void onScrolled(View recyclerView, int dx, int dy) {
            }

            private int getMaxPosition(int[] positions) {
                // Starting at Integer.MIN_VALUE lets any real position win.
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
                if (dataList.size() <= 0) {

                }
            }
        });
        // The adapter receives requestPosition along with the list.
        adapter = new SubSelectGoodsAdapter(getActivity(),dataList,requestPosition);
        recyclerView.setAdapter(adapter);
        adapter.setLoading(false);
        adapter.notifyDataSetChanged();
        adapter.setListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Any tap on a row ends the screen with that row's good as the result.
                finishWithGoods(position);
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
        userEngine.register(userCallback);
        WNApplication.appConfig.register(3031, this);

    }

    @Override
    public void onPause(){
        super.onPause();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        userEngine.unregister(userCallback);
        WNApplication.appConfig.unregister(3031,this);
    }

    @Override
    public String getTagName() {
        return null;
    }

    @Override
    public void onRefresh() {
        // Skipped while a request is pending. Otherwise paging restarts at page 1, which the
        // callbacks treat as replacing the list.
        if (!needsRefresh) {
            pageNumber = 1;
            requestPage();
        }
    }

    /** Asks for page pageNumber: the first on a refresh, the next one at the end of the list. */
    void requestPage() {
        // Set before sending. The favorites and share-list callbacks clear it on success and
        // failure.
        needsRefresh = true;
        // 0 asks for favorites, 1 for shares and 2 for the collection, always for the logged-in
        // member's id.
        if(requestPosition == 0){
            userEngine.getUserFavorites(AccountManager.getInstance().getMemberId(),pageNumber);
        }else if(requestPosition == 1){
            userEngine.getUserShares(AccountManager.getInstance().getMemberId(),pageNumber);
        }else if(requestPosition == 2){
            userEngine.getUserCollection(AccountManager.getInstance().getMemberId(),pageNumber);
        }
    }

    @Override
    protected View getScrollableContent() {
        return recyclerView;
    }

    private class UserListCallback extends UserCallback.Stub {

        @Override
        public void getUserFavoritesSuccess(GetFavGoodsResp data) {
            super.getUserFavoritesSuccess(data);
            refreshComplete();

            needsRefresh = false;
            // Page 1 replaces the list, and later pages are appended.
            if (pageNumber == 1) dataList.clear();
            // Favorites answers nest their page under data.page.
            if (data.getData().getPage().getTotalCount() > 0 && data.getData().getPage().getResult() != null) {
                dataList.addAll(data.getData().getPage().getResult());
            }

            // On page 2 of 2, 2 < 2 is false, which turns scroll loading off.
            adapter.setLoading(data.getData().getPage().getCurrentPageNo() < data.getData().getPage().getTotalPageCount());
            adapter.notifyDataSetChanged();
            // Advances even after an empty page.
            pageNumber++;
        }

        @Override
        public void getUserFavoritesFail(int code, String msg) {
            super.getUserFavoritesFail(code, msg);
            refreshComplete();
            // A failure keeps dataList and pageNumber, so the same page is asked for next time.
            needsRefresh = false;
        }

        @Override
        public void onGetShareListFail(int code, String msg) {
            super.onGetShareListFail(code, msg);
            refreshComplete();
            needsRefresh = false;
        }

        @Override
        public void onGetShareListSuccess(GetShareGoodsResp resp){
            super.onGetShareListSuccess(resp);
            refreshComplete();

            needsRefresh = false;
            if (pageNumber == 1) dataList.clear();
            // Share-list answers carry the paging fields directly under data, unlike favorites.
            if (resp.getData().getTotalCount() > 0 && resp.getData().getResult() != null) {
                dataList.addAll(resp.getData().getResult());
            }

            // With 4 pages, current page 1 keeps loading on and current page 4 turns it off.
            adapter.setLoading(resp.getData().getCurrentPageNo() < resp.getData().getTotalPageCount());
            adapter.notifyDataSetChanged();
            pageNumber++;
        }
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 3031:
                // Message 3031 reloads from page 1 through postOnUi. Other codes are ignored.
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

    void finishWithGoods(int position) {
        // The position must index dataList, and the entry's type must match requestPosition or the
        // casts below throw ClassCastException.
        BaseBean baseBean = dataList.get(position);
        SimpleGoodResp simpleGoodResp = new SimpleGoodResp();
        // Favorites entries are read as GetFavGoodsResp entries, while shares and collection are
        // both read as ShareEntity. Each copies id, price, title, and the original image as
        // imgUrl.
        if(requestPosition == 0){
            GetFavGoodsResp.DataEntity.ResultEntity resultEntity = (GetFavGoodsResp.DataEntity.ResultEntity) baseBean;
            simpleGoodResp.setGoodsId(resultEntity.getGoods_id());
            simpleGoodResp.setPrice(resultEntity.getPrice());
            simpleGoodResp.setTitle(resultEntity.getTitle());
            simpleGoodResp.setImgUrl(resultEntity.getOriginal());
        }else if(requestPosition == 1){
            GetShareGoodsResp.DataEntity.ShareEntity shareEntity = (GetShareGoodsResp.DataEntity.ShareEntity) baseBean;
            simpleGoodResp.setGoodsId(shareEntity.getGoods_id());
            simpleGoodResp.setPrice(shareEntity.getPrice());
            simpleGoodResp.setTitle(shareEntity.getTitle());
            simpleGoodResp.setImgUrl(shareEntity.getOriginal());
        }else if(requestPosition == 2){
            GetShareGoodsResp.DataEntity.ShareEntity shareEntity = (GetShareGoodsResp.DataEntity.ShareEntity) baseBean;
            simpleGoodResp.setGoodsId(shareEntity.getGoods_id());
            simpleGoodResp.setPrice(shareEntity.getPrice());
            simpleGoodResp.setTitle(shareEntity.getTitle());
            simpleGoodResp.setImgUrl(shareEntity.getOriginal());
        }
        // For a requestPosition outside 0 to 2, the result carries a SimpleGoodResp with no fields
        // set.
        Intent intent = new Intent();
        intent.putExtra("INTENT_FLAG_OBJ", simpleGoodResp);
        // RESULT_OK plus finish hands the chosen good back to whatever started the host activity
        // for a result.
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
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
