/*
 * Lists the current member's coupons in a one-column RecyclerView with pull to refresh. initData
 * picks the page size and registers CouponCallback with a new UserEngine. initAdapter then issues
 * the first page request through onRefresh, and the callback fills the shared coupons list and
 * redraws the adapter. onDestroy unregisters the callback.
 */
package com.quavibex.xqzg.fragment;

import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.activity.base.BasePullToRefreshFragment;
import com.quavibex.xqzg.adapter.CouponAdapter;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.model.CouponBean;
import com.quavibex.xqzg.network.engine.UserEngine;
import com.quavibex.xqzg.network.impl.UserCallback;
import com.quavibex.xqzg.network.resp.GetCouponsResp;
import com.quavibex.xqzg.widget.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CouponsFragment extends BasePullToRefreshFragment {
    CouponAdapter adapter;
    List<CouponBean> coupons;
    UserEngine userEngine;
    private CouponCallback callback;
    /**
     * Page currently requested; onRefresh resets it to 1 and the failure handler steps it back by
     * one when it is above 1.
     */
    int pageNo = 1;
    int pageSize;
    private SwipeMenuRecyclerView recyclerView;

    public static CouponsFragment newInstance(Bundle bundle) {
        CouponsFragment fragment = new CouponsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onRefresh() {
        pageNo = 1;
        userEngine.getCoupons(AccountManager.getInstance().getMemberId(), 0, pageSize, pageNo, 0.0);
    }

    @Override
    protected View getScrollableContent() {
        return recyclerView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_with_recyclerview;
    }

    @Override
    protected void initData() {
        // Needs arguments, as set by newInstance; a missing index reads as 0. For example, index 0
        // gives 20 per page, 1 gives 30 and any other value 10.
        int flag = getArguments().getInt("index");
        if (flag == 0) {
            pageSize = 20;
        } else if (flag == 1) {
            pageSize = 30;
        } else {
            pageSize = 10;
        }
        userEngine = new UserEngine();
        callback = new CouponCallback();
        coupons = new ArrayList<>();
        // Registered here, before initAdapter sends the first request, so its response reaches the
        // callback.
        userEngine.register(callback);
    }

    @Override
    protected void initView() {
        recyclerView = findView(R.id.recyclerview);
    }

    @Override
    protected void initListener() {
        recyclerView.setOnScrollAndRefreshListener(new CouponsScrollListener(this));
    }

    @Override
    protected void initAdapter() {
        adapter = new CouponAdapter(getActivity(), coupons);
        // A staggered grid with one span lays items out as a single vertical column.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
        adapter.setClickListener(new CouponItemClickListener(this));
        // The first load starts only after the adapter exists, since the callback writes into it.
        onRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        userEngine.unregister(callback);
    }

    @Override
    public String getTagName() {
        return null;
    }

    class CouponCallback extends UserCallback.Stub {

        @Override
        public void onGetCouponsSuccess(GetCouponsResp response) {
            // Stops the refresh indicator first, on every path.
            refreshComplete();
            if (response != null && response.getData().getResult()!=null) {
                // More pages remain while the current page is below the total: page 2 of 5 enables
                // loading more, page 5 of 5 disables it.
                adapter.setLoading(response.getData().getCurrentPageNo() < response.getData().getTotalPageCount());
                // The first page replaces the list; later pages are appended.
                if (pageNo == 1) {
                    coupons.clear();
                }
                coupons.addAll(response.getData().getResult());
                if(response.getData().getResult().size()==0){
                    adapter.setEmptyVisible(true);
                    adapter.setEmptyText("您还没有优惠券哦~");
                }
            } else {
                adapter.setEmptyVisible(true);
                adapter.setEmptyText("您还没有优惠券哦~");
            }
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onGetCouponsFail(int errCode, String errMessage) {
            // Steps back so the page that failed is not counted; page 1 stays at 1.
            if (pageNo > 1) {
                pageNo--;
            }
            refreshComplete();
            adapter.setEmptyVisible(true);
            adapter.setEmptyText("您还没有优惠券哦~");
        }

    }

}
