/*
 * Lists the member's orders of one status, taken from the arguments, in a pull-to-refresh list
 * paged 20 at a time through OrderEngine. Replies arrive in OrderApiCallback, which replaces the
 * list on page 1, appends otherwise, and switches between the list and the empty view. The
 * callback also removes orders after confirm-receipt or delete, and passes pay info from the
 * server to the two pay managers. A loading flag keeps list requests from overlapping. Reloads
 * start from the first delayed auto-refresh, any pay progress report, message 3030 and OK results
 * for request codes 257 to 259. Listeners are added in onResume and removed in onDestroyView.
 */
package com.quavibex.xqzg.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.adapter.OrderAdapter;
import com.quavibex.xqzg.activity.base.BasePullToRefreshFragment;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.application.Threads;
import com.quavibex.xqzg.application.WNApplication;
import com.quavibex.xqzg.message.MessageListener;
import com.quavibex.xqzg.model.OrderResp;
import com.quavibex.xqzg.network.engine.OrderEngine;
import com.quavibex.xqzg.network.impl.OrderCallback;
import com.quavibex.xqzg.network.resp.BaseResp;
import com.quavibex.xqzg.network.resp.GetAliPayResp;
import com.quavibex.xqzg.network.resp.GetOrderListResp;
import com.quavibex.xqzg.network.resp.GetWeixinPayResp;
import com.quavibex.xqzg.share.AliPayManager;
import com.quavibex.xqzg.share.ListenerRegistry;
import com.quavibex.xqzg.share.PayResultNotifier;
import com.quavibex.xqzg.utils.Navigator;
import com.quavibex.xqzg.utils.ToastUtil;
import com.quavibex.xqzg.widget.EmptyOrderView;
import com.quavibex.xqzg.widget.SwipeMenuRecyclerView;

import java.util.ArrayList;

public class MyOrderFragment extends BasePullToRefreshFragment implements MessageListener, ListenerRegistry.ProgressListener {
    Activity activity;
    String requestType;
    OrderAdapter adapter;
    OrderEngine orderEngine;
    private OrderApiCallback orderCallback;
    SwipeMenuRecyclerView recyclerView;
    private ArrayList<OrderResp> orders;
    /**
     * True from sending a list request until its success or failure reply; onRefresh and load-more
     * do nothing while it is set.
     */
    boolean loading = false;
    /**
     * Must still point at the same order when the confirm-receipt reply arrives, because that
     * reply removes by this index.
     */
    int receivingPosition;//确认收货的item下标
    int deletePosition;//删除订单的item下标
    private TextView promptView;
    private EmptyOrderView emptyView;

    /**
     * The status string is stored under "requestType"; onRefresh finishes the host activity when
     * it is null.
     */
    public static MyOrderFragment newInstance(String orderStatus) {
        MyOrderFragment myOrdersFragment = new MyOrderFragment();
        Bundle args = new Bundle();
        args.putString("requestType", orderStatus);
        myOrdersFragment.setArguments(args);
        return myOrdersFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_shop;
    }

    @Override
    protected void initData() {
        orders = new ArrayList<>();
        // Needs a non-null arguments bundle, which newInstance always supplies.
        requestType = getArguments().getString("requestType");
        orderEngine = new OrderEngine();
        orderCallback = new OrderApiCallback();
        adapter = new OrderAdapter(activity, orders);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // remove callbacks registered
        orderEngine.unregister(orderCallback);
        PayResultNotifier.getInstance().removeListener(this);
        AliPayManager.getInstance().removeListener(this);
        WNApplication.appConfig.unregister(3030, this);
    }

    @Override
    protected void initView() {
        recyclerView = (SwipeMenuRecyclerView) findView(R.id.rv);
        // These padding values are raw pixels, not dp.
        recyclerView.setPadding(16, 16, 16, 0);
        promptView = (TextView) findView(R.id.prompt_tv);
        emptyView = (EmptyOrderView) findView(R.id.emptyview);
        // The first load goes through autoRefreshDelayed rather than a direct request.
        Threads.execute(new Runnable() {
            @Override
            public void run() {
                autoRefreshDelayed();
            }
        });
    }

    @Override
    protected void initListener() {
        recyclerView.setOnScrollAndRefreshListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Continues only when no request is pending and the adapter's loading flag is on;
                // that flag is set from the last reply when more pages remain.
                if (!loading && (adapter != null && adapter.isLoading())) {
                    // Full pages suggest more data. With pageNumber 2 and 40 items it asks for
                    // page 3; with 35 items the last page was short, so paging turns off and a
                    // toast says there is no more data.
                    if (adapter.getItemCount() >= pageNumber * 20) {
                        pageNumber++;
                        loading = true;
                        orderEngine.getOrderList(AccountManager.getInstance().getMemberId(), requestType, pageNumber);
                    } else {
                        adapter.setLoading(false);
                        ToastUtil.showShort("没有更多数据！");
                    }
                }
            }
        });
    }

    @Override
    protected void initAdapter() {
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter.setListener(new MyOrderItemListener(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Always restarts at page 1 and is ignored while a request is pending; loading is set even
     * when a null status makes it finish the host instead.
     */
    @Override
    public void onRefresh() {
        if (!loading) {
            loading = true;
            if (requestType == null)
                activity.finish();
            else {
                pageNumber = 1;
                orderEngine.getOrderList(AccountManager.getInstance().getMemberId(), requestType, pageNumber);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        orderEngine.register(orderCallback);
        PayResultNotifier.getInstance().addListener(this);
        AliPayManager.getInstance().addListener(this);
        WNApplication.appConfig.register(3030, this);
    }

    @Override
    protected View getScrollableContent() {
        return recyclerView;
    }

    private class OrderApiCallback extends OrderCallback.Stub {
        @Override
        public void onOrderReceivingSuccess(BaseResp response) {
            // The confirmed order leaves the list and opens in detail with request code 258, whose
            // OK result triggers a reload in onActivityResult.
            OrderResp order = orders.remove(receivingPosition);
            adapter.notifyItemRemoved(receivingPosition);
            Navigator.toOrderDetail(getActivity(), order, 258, requestType, 1);
        }

        @Override
        public void onOrderReceivingFail(int errorCode, String errMsg) {
            ToastUtil.showShort(errMsg);
        }

        @Override
        public void onAliPaySuccess(GetAliPayResp resp) {
            // Pay info from the server is handed to AliPayManager before pay starts; this fragment
            // is registered with that manager as a progress listener, and onProgress reloads the
            // list.
            AliPayManager.getInstance().setPayInfo(resp.getData().getPayInfo());
            AliPayManager.getInstance().pay();
        }

        @Override
        public void onAliPayFail(int rCode, String errMsg) {
            super.onAliPayFail(rCode, errMsg);
            ToastUtil.showShort(errMsg);
        }

        @Override
        public void onWeixinPaySuccess(GetWeixinPayResp resp) {
            PayResultNotifier.WeixinPayInfo payInfo = new PayResultNotifier.WeixinPayInfo(resp.getData());
            PayResultNotifier.getInstance().setPayInfo(payInfo);
            PayResultNotifier.getInstance().pay();
        }

        @Override
        public void onWeixinPayFail(int rCode, String errMsg) {
            super.onWeixinPayFail(rCode, errMsg);
            ToastUtil.showShort(errMsg);
        }

        @Override
        public void onGetOrderListSuccess(GetOrderListResp resp) {
            // The pull indicator and loading flag are reset first, so they clear whatever the data
            // holds.
            refreshComplete();
            loading = false;
            if (pageNumber == 1) orders.clear();
            // A null or empty result shows the empty view in place of the list, on any page.
            if (resp.getData().getResult() != null && resp.getData().getResult().size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                orders.addAll(resp.getData().getResult());
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
            // Example: page 1 of 3 keeps load-more on; page 3 of 3 turns it off.
            adapter.setLoading(resp.getData().getTotalPageCount() > resp.getData().getCurrentPageNo());
            // The prompt is shown only for the "wait_pay" status with at least one order; nothing
            // here hides it again.
            if (!orders.isEmpty() && requestType.equals("wait_pay")) {
                promptView.setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();
        }

        /**
         * Clearing loading lets a later pull or load-more retry after a failure.
         */
        @Override
        public void onGetOrderListFail(int errorCode, String errMsg) {
            refreshComplete();
            loading = false;
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onDeleteOrderSuccess(BaseResp resp) {
            super.onDeleteOrderSuccess(resp);
            // Removes by deletePosition, which must be set before the delete request is sent.
            orders.remove(deletePosition);
            adapter.notifyDataSetChanged();
            ToastUtil.showShort("删除订单成功！");
        }

        @Override
        public void onDeleteOrderFail(int errorCode, String errMsg) {
            super.onDeleteOrderFail(errorCode, errMsg);
            ToastUtil.showShort(errMsg);
        }
    }


    @Override
    public String getTagName() {
        return null;
    }

    /**
     * Any progress report from either pay manager reloads from page 1; what and succeededCount are
     * not used.
     */
    @Override
    public void onProgress(int what, int succeededCount) {
        onRefresh();
    }

    /**
     * Only RESULT_OK for request codes 257, 258 and 259 triggers a reload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 259:
                case 257:
                case 258:
                    autoRefreshDelayed();
                    break;
            }
        }
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 3030:
                // onRefresh is posted to the UI thread with postOnUi rather than called directly
                // from the message handler.
                postOnUi(new Runnable() {
                    @Override
                    public void run() {
                        onRefresh();
                    }
                });
                break;
        }
    }

    @Override
    public void onRefreshStarted() {
        super.onRefreshStarted();
        // recyclerView is null until initView runs, so the scroll is skipped before then.
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }
}
