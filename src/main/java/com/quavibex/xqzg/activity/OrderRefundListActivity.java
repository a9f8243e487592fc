/*
 * Lists the member's refund and after-sales orders page by page. onRefresh asks OrderEngine for
 * page 1 for the current member id. ListCallback, registered between onResume and onStop, fills
 * items, the list the adapter was built with. pageNo, adapter and orderEngine have package
 * visibility, and the scroll listener set in initList is given this activity. A double tap on the
 * title scrolls back to the top.
 */
package com.quavibex.xqzg.activity;

import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.activity.base.BasePullToRefreshActivity;
import com.quavibex.xqzg.adapter.RefundListAdapter;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.network.engine.OrderEngine;
import com.quavibex.xqzg.network.impl.OrderCallback;
import com.quavibex.xqzg.network.resp.OrderRefundListItemResp;
import com.quavibex.xqzg.network.resp.OrderRefundListResp;
import com.quavibex.xqzg.utils.ToastUtil;
import com.quavibex.xqzg.widget.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 售后退款
 */
public class OrderRefundListActivity extends BasePullToRefreshActivity{

    private SwipeMenuRecyclerView recyclerView;
    RefundListAdapter adapter;
    /**
     * Current page number, starting at 1; the callbacks clear the list on 1 and step it back on
     * failure.
     */
    int pageNo = 1;

    OrderEngine orderEngine;
    private ListCallback listCallback;
    private List<OrderRefundListItemResp> items;

    @Override
    public String getDefaultTitle() {
        return "退款/售后";
    }

    @Override
    protected void initData() {
        orderEngine = new OrderEngine();
        listCallback = new ListCallback();
        items = new ArrayList<>();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_with_recyclerview);
    }

    @Override
    protected void initView() {
        recyclerView = (SwipeMenuRecyclerView)findView(R.id.recyclerview);
    }

    @Override
    protected void initList() {
        adapter = new RefundListAdapter(this, items);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);

        autoRefreshDelayed();

        // The scroll and refresh listener is attached here, after the adapter is set, rather than
        // in initListener.
        recyclerView.setOnScrollAndRefreshListener(new OrderRefundScrollListener(this));
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        orderEngine.getOrderRefundList(AccountManager.getInstance().getMemberId(), pageNo);
    }

    @Override
    protected void onResume() {
        super.onResume();
        orderEngine.register(listCallback);
    }

    @Override
    protected void onStop() {
        super.onStop();
        orderEngine.unregister(listCallback);
    }

    @Override
    public View getScrollableContent() {
        return recyclerView;
    }

    @Override
    public void onTitleDoubleTap() {
        super.onTitleDoubleTap();
        // Guards against a double tap arriving before initView has found the list.
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    class ListCallback extends OrderCallback.Stub{

        @Override
        public void onGetOrderRefundListSuccess(OrderRefundListResp resp){
            refreshComplete();
            // Page 1 replaces the list: old rows are dropped even when the reply turns out to be
            // null.
            if (pageNo == 1) {
                items.clear();
            }
            if (resp == null || resp.getData() == null) {
                return;
            }

            // The footer stays on while more pages exist, e.g. page 2 of 5 keeps it and page 5 of
            // 5 removes it.
            adapter.setLoading(resp.getData().getCurrentPageNo() < resp.getData().getTotalPageCount());

            if (resp.getData().getResult() != null && resp.getData().getResult().size() > 0) {
                // The empty view is hidden again because an earlier empty or failed load may have
                // shown it.
                adapter.setEmptyVisible(false);
                items.addAll(resp.getData().getResult());
                adapter.notifyDataSetChanged();
            } else {
                adapter.setEmptyVisible(true);
                adapter.setEmptyText("没有申请售后的订单哦！");
            }
        }

        @Override
        public void onGetOrderRefundListFail(int errCode, String msg){
            // Steps back after a failed later page, so a failed page 3 leaves pageNo at 2 and that
            // page can be asked for again; page 1 never goes below 1.
            if (pageNo > 1) {
                pageNo--;
            }
            refreshComplete();
            ToastUtil.showShort(msg);
            // Failure shows the empty view without clearing items.
            adapter.setEmptyVisible(true);
        }
    }
}
