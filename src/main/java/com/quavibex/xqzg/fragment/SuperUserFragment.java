/*
 * Shows a paged list of manager orders for one of two tabs, chosen by comparing the requestType
 * argument with the first two entries of the tabs_super array. initData reads the arguments set by
 * newInstance, and initAdapter sends the first request and binds the adapter to the shared orders
 * list. Responses arrive through ManagerOrderApiCallback, which is registered only between
 * onResume and onPause. needsRefresh marks a request in flight: onRefresh sets it and each
 * callback clears it. handleOrderResult merges each page into orders and reports the total count
 * to the TabCountListener.
 */
package com.quavibex.xqzg.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.activity.base.BasePullToRefreshFragment;
import com.quavibex.xqzg.adapter.SuperOrderAdapter;
import com.quavibex.xqzg.fragment.listener.TabCountListener;
import com.quavibex.xqzg.model.SuperOrderBean;
import com.quavibex.xqzg.network.engine.ManagerOrderEngine;
import com.quavibex.xqzg.network.impl.ManagerOrderCallback;
import com.quavibex.xqzg.network.resp.GetSuperOrderResp;
import com.quavibex.xqzg.utils.ToastUtil;
import com.quavibex.xqzg.widget.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SuperUserFragment extends BasePullToRefreshFragment implements SwipeRefreshLayout.OnRefreshListener
{


    private SwipeMenuRecyclerView listView;

    /**
     * Backing list handed to SuperOrderAdapter; handleOrderResult updates it in place and then
     * notifies the adapter.
     */
    List<SuperOrderBean> orders;
    SuperOrderAdapter adapter;

    String requestType;
    ManagerOrderEngine orderEngine;


    private ManagerOrderApiCallback callback;
    private LinearLayout emptyView;

    int agentType;

    /**
     * Optional receiver of the total order count; when it is null, counts are not reported.
     */
    private TabCountListener listener;
    Activity activity;
    ArrayList<String> tabTitles;
    int memberId;
    private boolean isClick;
    private boolean hasMore;

    public void setListener(TabCountListener listener) {
        this.listener = listener;
    }

    /**
     * The bundle keys must match those read in initData. Values go in through putSerializable and
     * come back through getString, getInt and getBoolean.
     */
    public static SuperUserFragment newInstance(String requestType, int agentType, boolean isclick, int memberId) {
        SuperUserFragment fragment = new SuperUserFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("requestType", requestType);
        bundle.putSerializable("isAgent", agentType);
        bundle.putSerializable("isclick", isclick);
        bundle.putSerializable("memberid", memberId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must be an Activity; the reference is used to build the adapter and to
        // finish the screen.
        activity = (Activity) context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_super_user;
    }



    @Override
    public void onResume() {
        super.onResume();
        orderEngine.register(callback);
        // The callback is unregistered while paused, so a response that arrives then is not
        // delivered and needsRefresh stays set. Clearing the flag here lets onRefresh, which skips
        // while it is set, send the request again.
        if (needsRefresh) {
            needsRefresh = false;
            onRefresh();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        orderEngine.unregister(callback);
    }

    @Override
    protected void initData() {
        orders = new ArrayList<>();
        requestType = getArguments().getString("requestType");
        agentType = getArguments().getInt("isAgent");
        isClick = (boolean)getArguments().getBoolean("isclick");
        memberId = getArguments().getInt("memberid");
        orderEngine = new ManagerOrderEngine();
        callback = new ManagerOrderApiCallback();

    }

    @Override
    protected void initView() {
        listView = (SwipeMenuRecyclerView) findView(R.id.listView);
        emptyView = (LinearLayout) findView(R.id.emptyview);

    }

    @Override
    protected void initListener() {
        listView.setOnScrollAndRefreshListener(new SuperUserScrollListener(this));

    }

    @Override
    protected void initAdapter() {
        tabTitles = new ArrayList<>();
        String[] strings = getResources().getStringArray(R.array.tabs_super);
        tabTitles.addAll(Arrays.asList(strings));
        // A requestType matching neither tab title sends no request.
        if (requestType.equals(tabTitles.get(0))) {
            orderEngine.getManagerOrder(memberId,agentType, pageNumber);
        } else if (requestType.equals(tabTitles.get(1))) {
            orderEngine.getManagerTeamOrder(memberId,agentType, pageNumber);

        }

        adapter = new SuperOrderAdapter(activity, orders);
        listView.setAdapter(adapter);
        listView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter.setClickListener(new SuperUserItemClickListener(this));
    }

    @Override
    public String getTagName() {
        return null;
    }

    @Override
    public void onRefresh() {
        if (!needsRefresh) {
            needsRefresh = true;
            // Without a requestType no tab can be chosen, so the activity is closed.
            if (requestType == null) {
                activity.finish();
            } else {
                // Resetting to page 1 makes handleOrderResult clear the old orders before adding
                // the new page.
                pageNumber = 1;
                if (requestType.equals(tabTitles.get(0))) {
                    orderEngine.getManagerOrder(memberId,agentType, pageNumber);
                } else if (requestType.equals(tabTitles.get(1))) {
                    orderEngine.getManagerTeamOrder(memberId,agentType, pageNumber);
                }
            }
        }
    }
    @Override
    protected View getScrollableContent() {
        return listView;
    }





    private class ManagerOrderApiCallback extends ManagerOrderCallback.Stub {

        @Override
        public void getManagerOrderSuccess(GetSuperOrderResp response) {
            refreshComplete();
            needsRefresh = false;

            // A null or empty result shows the empty view in place of the list.
            if (response.getData().getResult() == null || response.getData().getResult().size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
            // More pages exist while the total page count exceeds the current page. With 3 pages,
            // page 2 gives true and page 3 gives false; the result sets the adapter's loading
            // flag.
            boolean hasMore = (response.getData().getTotalPageCount()
                    > response.getData().getCurrentPageNo());
            adapter.setLoading(hasMore);

            handleOrderResult(response);

        }


        @Override
        public void getManagerOrderFail(int code, String message) {
            // Clears the refresh state as the success path does, so the next onRefresh is not
            // blocked, then shows the server's message.
            refreshComplete();
            needsRefresh = false;
            ToastUtil.showShort(message);
            getLoadingDialog().dismiss();

        }
        @Override
        public void getManagerTeamOrderSuccess(GetSuperOrderResp response) {
            refreshComplete();
            needsRefresh = false;

            if (response.getData().getResult() == null || response.getData().getResult().size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
            boolean hasMore = (response.getData().getTotalPageCount()
                    > response.getData().getCurrentPageNo());
            adapter.setLoading(hasMore);

            handleOrderResult(response);

        }


        @Override
        public void getManagerTeamOrderFail(int code, String message) {
            refreshComplete();
            needsRefresh = false;
            ToastUtil.showShort(message);
            getLoadingDialog().dismiss();

        }
    }

    private void handleOrderResult(GetSuperOrderResp orderResp) {
        // The listener receives the response's total count, not this page's size, together with
        // the tab's requestType.
        int count = orderResp.getData().getTotalCount();
        if (listener != null) {
            listener.onCountChanged(count, requestType);
        }
        List<SuperOrderBean> result = orderResp.getData().getResult();
        if (pageNumber == 1) {
            orders.clear();
        }
        // A null page result leaves the list unchanged, apart from the clearing done for page 1.
        if (result != null) {
            orders.addAll(result);
        }


        // Keeps the same more-pages decision in the hasMore field.
        if ((orderResp.getData().getTotalPageCount()
                > orderResp.getData().getCurrentPageNo())) {
            hasMore = true;
        } else {
            hasMore = false;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefreshStarted() {
        super.onRefreshStarted();
        // listView is assigned in initView, so it can still be null if a refresh starts before the
        // view exists.
        if (listView != null) {
            listView.smoothScrollToPosition(0);
        }

    }



}
