/*
 * Shows the member's withdrawal records as a paged list with pull-to-refresh. A refresh resets
 * pageIndex to 1 and asks UserEngine for that page. On page 1 the callback clears the adapter and
 * shows an empty message if there are no results. For every page it appends the items and tells
 * the adapter whether more pages remain. The success handler reads pageIndex and the failure
 * handler steps it back.
 */
package com.quavibex.xqzg.activity;

import android.view.View;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.activity.base.BasePullToRefreshActivity;
import com.quavibex.xqzg.adapter.DepositRecordAdapter;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.model.DepositRecordResp;
import com.quavibex.xqzg.network.engine.UserEngine;
import com.quavibex.xqzg.network.impl.UserCallback;
import com.quavibex.xqzg.utils.ToastUtil;
import com.quavibex.xqzg.widget.SpanLayoutManager;
import com.quavibex.xqzg.widget.SwipeMenuRecyclerView;

public class DepositRecordActivity extends BasePullToRefreshActivity {

    private SwipeMenuRecyclerView recyclerView;
    UserEngine userEngine;
    private DepositRecordCallback callback;
    DepositRecordAdapter adapter;
    int userId;
    int pageIndex = 1;

    @Override
    protected void initData() {
        userEngine = new UserEngine();
        callback = new DepositRecordCallback();
        userId = AccountManager.getInstance().getMemberId();
        // Without a positive member id the screen closes, because the only request here,
        // getWithdraw, needs that id. finish() does not stop the current call.
        if (userId <= 0) {
            finish();
        }
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_mymoney_layout);
    }

    @Override
    protected void initView() {
        recyclerView = (SwipeMenuRecyclerView) findView(R.id.swipe_refresh_layout);
        adapter = new DepositRecordAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new SpanLayoutManager(1, 1));
        recyclerView.setOnScrollAndRefreshListener(new DepositRecordScrollListener(this));
    }

    @Override
    protected void initList() {
        autoRefreshDelayed();
    }

    @Override
    protected void initListener() {


    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        userEngine.register(callback);
    }

    @Override
    protected void onStop() {
        super.onStop();
        userEngine.unregister(callback);
    }

    @Override
    public String getDefaultTitle() {
        return "提现记录";
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        userEngine.getWithdraw(userId, pageIndex);
    }


    class DepositRecordCallback extends UserCallback.Stub {
        @Override
        public void onGetWithdrawSuccess(DepositRecordResp depositRecordResp) {
            super.onGetWithdrawSuccess(depositRecordResp);
            refreshComplete();
            if (depositRecordResp != null) {
                // Only the first page clears old rows, so later pages add to the list. An empty or
                // null first page shows the empty text.
                if (pageIndex == 1) {
                    adapter.clearItems();
                    if (depositRecordResp.getData().getResult() == null || depositRecordResp.getData().getResult().size() == 0) {
                        adapter.setEmptyVisible(true);
                        // 为空时
                        adapter.setEmptyText("当前没有提现记录哦!");
                    }
                }

                // More pages exist while the current page number is below the total. For example,
                // page 2 of 5 keeps loading on, and page 5 of 5 turns it off.
                if (depositRecordResp.getData().getCurrentPageNo() <
                        depositRecordResp.getData().getTotalPageCount()) {
                    adapter.setLoading(true);
                } else {
                    adapter.setLoading(false);
                }
                adapter.appendItems(depositRecordResp.getData().getResult());
            }
        }

        @Override
        public void onGetWithdrawFail(int code, String message) {
            refreshComplete();
            // Steps the page back so pageIndex again names the last page that loaded. If page 3
            // fails, pageIndex returns to 2, and page 1 never drops below 1.
            if (pageIndex > 1) {
                pageIndex--;
            }
            ToastUtil.showShort(message);
        }
    }

    @Override
    public View getScrollableContent() {
        return recyclerView;
    }
}
