/*
 * Lists the member's account balance records page by page in a pull-to-refresh recycler. A refresh
 * resets the page counter to 1 and asks UserEngine for that page. The answer arrives later through
 * BalanceDetailCallback, which ends the refresh indicator, fills the adapter and switches
 * load-more on or off. The callback is attached in onResume and detached in onStop.
 */
package com.quavibex.xqzg.activity;

import android.os.Message;
import android.view.View;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.activity.base.BasePullToRefreshActivity;
import com.quavibex.xqzg.adapter.BalanceDetailAdapter;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.message.MessageListener;
import com.quavibex.xqzg.network.engine.UserEngine;
import com.quavibex.xqzg.network.impl.UserCallback;
import com.quavibex.xqzg.network.resp.GetBalanceDetailResp;
import com.quavibex.xqzg.utils.ToastUtil;
import com.quavibex.xqzg.widget.SpanLayoutManager;
import com.quavibex.xqzg.widget.SwipeMenuRecyclerView;

/**
 * 功能：---账户余额界面
 * ==========================================
 */
public class AccountBalanceDetailActivity extends BasePullToRefreshActivity
        implements MessageListener {
    UserEngine userEngine;
    private SwipeMenuRecyclerView recyclerView;
    BalanceDetailAdapter adapter;
    private BalanceDetailCallback callback;
    int userId;
    /**
     * One-based page counter. onRefresh sets it back to 1, and page 1 is the only case in which
     * the callback clears the list before it adds records.
     */
    int pageIndex = 1;

    @Override
    protected void initData() {
        userEngine = new UserEngine();
        callback = new BalanceDetailCallback();
        userId = AccountManager.getInstance().getMemberId();
        // A member id of zero or below closes the page. finish() only schedules the close, so the
        // rest of setup still runs after this call.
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
        adapter = new BalanceDetailAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new SpanLayoutManager(1, 1));
        recyclerView.setOnScrollAndRefreshListener(new AccountDetailLoadMoreListener(this));
    }

    @Override
    protected void initList() {
        autoRefreshDelayed();
    }

    @Override
    protected void initListener() {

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
        return "账户余额明细";
    }

    @Override
    public void onMessage(Message message) {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        userEngine.getBalanceDetail(userId, pageIndex);
    }

    @Override
    public View getScrollableContent() {
        return recyclerView;
    }

    /**
     * Handles balance-detail results from UserEngine. Both outcomes stop the refresh indicator
     * first.
     */
    class BalanceDetailCallback extends UserCallback.Stub {
        @Override
        public void onGetBalanceDetailSuccess(GetBalanceDetailResp data) {
            refreshComplete();
            if (data != null) {
                // Page 1 replaces the list: old records are cleared, and an empty or null result
                // shows a hint toast. Later pages only append.
                if (pageIndex == 1) {
                    adapter.clearRecords();
                    if (data.getData().getResult() == null || data.getData().getResult().size() ==
                            0) {
                        ToastUtil.showShort("当前没有账户明细哦！");
                    }
                }
                // Load-more stays enabled while pages remain after the current one.
                if (data.getData().getTotalPageCount() > data.getData().getCurrentPageNo()) {
                    // With 5 total pages and a current page of 2, load-more stays on. At page 5 of
                    // 5 the else branch turns it off.
                    adapter.setLoading(true);
                } else {
                    adapter.setLoading(false);
                }
                // Records are appended after the loading flag is set. On page 1 this follows the
                // clear, so the list holds only the new page.
                adapter.addRecords(data.getData().getResult());
            }
        }

        @Override
        public void onGetBalanceDetailFail(int type, String errorMsg) {
            // A failed load on any page shows the error and then closes the whole screen.
            refreshComplete();
            ToastUtil.showShort(errorMsg);
            finish();
        }
    }

}
