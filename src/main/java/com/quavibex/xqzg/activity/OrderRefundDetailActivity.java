/*
 * Shows the detail records of one refund as a paged, single-column list. Intent extras fix the
 * query, with type defaulting to 1 and the three ids to 0, and onRefresh sends page 1 through
 * OrderEngine. The reply arrives on DetailCallback, which rewrites items, the same list the
 * adapter was built with. The callback is registered only between onResume and onStop, so replies
 * are handled only in that span.
 */
package com.quavibex.xqzg.activity;

import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.activity.base.BasePullToRefreshActivity;
import com.quavibex.xqzg.adapter.RefundDetailAdapter;
import com.quavibex.xqzg.network.engine.OrderEngine;
import com.quavibex.xqzg.network.impl.OrderCallback;
import com.quavibex.xqzg.network.resp.OrderRefundDetailItemResp;
import com.quavibex.xqzg.network.resp.OrderRefundDetailResp;
import com.quavibex.xqzg.utils.ToastUtil;
import com.quavibex.xqzg.widget.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class OrderRefundDetailActivity extends BasePullToRefreshActivity {

    private SwipeMenuRecyclerView recyclerView;
    private RefundDetailAdapter adapter;

    private int type;
    private int orderRefundId;
    private int orderId;
    private int orderItemsId;
    /**
     * Page being requested; the shown code only ever sets it to 1, and the callback clears the
     * list whenever it is 1.
     */
    private int pageNo = 1;

    private OrderEngine orderEngine;
    private DetailCallback detailCallback;
    /**
     * Shared with the adapter by reference, so changes made here show after notifyDataSetChanged.
     */
    private List<OrderRefundDetailItemResp> items;

    @Override
    public String getDefaultTitle() {
        return "退款详情";
    }

    @Override
    protected void initData() {
        type = getIntent().getIntExtra("type",1);
        orderRefundId = getIntent().getIntExtra("orderRefundId",0);
        orderId = getIntent().getIntExtra("orderId",0);
        orderItemsId = getIntent().getIntExtra("orderItemsId",0);

        orderEngine = new OrderEngine();
        detailCallback = new DetailCallback();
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
        adapter = new RefundDetailAdapter(this, items);
        // The load-more footer stays off until a reply reports further pages.
        adapter.setLoading(false);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);

        // Loads at once through onRefresh rather than through autoRefreshDelayed, which the other
        // list screens use.
        onRefresh();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        orderEngine.register(detailCallback);
    }

    @Override
    protected void onStop() {
        super.onStop();
        orderEngine.unregister(detailCallback);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        orderEngine.getOrderRefundDetail(type, orderRefundId, orderId, orderItemsId, pageNo);
    }

    @Override
    public View getScrollableContent() {
        return recyclerView;
    }

    class DetailCallback extends OrderCallback.Stub{ // 获取退款详情返回
        @Override
        public void onGetOrderRefundDetailSuccess(OrderRefundDetailResp resp) {
            refreshComplete();
            // Clearing happens before the null check, so a null reply to page 1 still empties the
            // backing list.
            if (pageNo == 1) {
                items.clear();
            }

            if (resp == null || resp.getData() == null) {
                return;
            }

            // More pages remain while the current page is below the total: page 1 of 3 keeps the
            // footer, page 3 of 3 hides it.
            adapter.setLoading(resp.getData().getCurrentPageNo() < resp.getData().getTotalPageCount());

            if (resp.getData().getResult() != null && resp.getData().getResult().size() > 0) {
                items.addAll(resp.getData().getResult());
                adapter.notifyDataSetChanged();
            } else {
                // An empty or missing result shows the empty message instead of rows.
                adapter.setEmptyVisible(true);
                adapter.setEmptyText("还没有退款订单的详情哦！");
            }
        }

        @Override
        public void onGetOrderRefundDetailFail(int code, String msg) {
            // Failure only ends the refresh animation and shows the server message; the list keeps
            // what it had.
            refreshComplete();
            ToastUtil.showShort(msg);
        }
    }
}
