/*
 * Lists pending, not-yet-credited amounts page by page in a pull-to-refresh recycler. A refresh
 * resets the page counter to 1 and asks UserEngine for that page. PreBalanceDetailCallback
 * receives the result, then clears or appends adapter data and sets the load-more flag. The
 * callback is attached in onResume and detached in onStop. On a failed load the screen stays open.
 */
package com.quavibex.xqzg.activity;

import android.view.View;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.activity.base.BasePullToRefreshActivity;
import com.quavibex.xqzg.adapter.PreBalanceAdapter;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.network.engine.UserEngine;
import com.quavibex.xqzg.network.impl.UserCallback;
import com.quavibex.xqzg.network.resp.GetPreBalanceDetailResp;
import com.quavibex.xqzg.utils.ToastUtil;
import com.quavibex.xqzg.widget.SpanLayoutManager;
import com.quavibex.xqzg.widget.SwipeMenuRecyclerView;

/**
 * 功能：---待入账金额明细界面
 * ==========================================
 */
public class AccountPreBalanceDetailActivity extends BasePullToRefreshActivity {
    UserEngine userEngine;
    private SwipeMenuRecyclerView recyclerView;
    PreBalanceAdapter adapter;
    private PreBalanceDetailCallback callback;
    int userId;
    /**
     * One-based page counter. onRefresh resets it to 1, the callback clears data only for page 1,
     * and a failure steps it back.
     */
    int pageIndex = 1;

    @Override
    protected void initData() {
        userEngine = new UserEngine();
        callback = new PreBalanceDetailCallback();
        userId = AccountManager.getInstance().getMemberId();
        // A member id of zero or below closes the page, but the rest of setup still runs after
        // finish() is called.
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

        adapter = new PreBalanceAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new SpanLayoutManager(1, 1));
        recyclerView.setOnScrollAndRefreshListener(new PreBalanceLoadListener(this));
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
        return "待入账金额明细";
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        userEngine.getPreBalanceDetail(userId, pageIndex);
    }

    @Override
    public View getScrollableContent() {
        return recyclerView;
    }

    class PreBalanceDetailCallback extends UserCallback.Stub {

        @Override
        public void onGetPreBalanceSuccess(GetPreBalanceDetailResp data) {
            refreshComplete();
            if (data != null) {
                // Page 1 replaces the adapter contents, and a null or empty result shows a hint
                // toast. Later pages are appended.
                if (pageIndex == 1) {
                    adapter.clearData();
                    if (data.getData().getResult() == null || data.getData().getResult().size() == 0) {
                        ToastUtil.showShort("当前没有待入账明细哦！");
                    }
                }
                // More pages are offered only while the total page count exceeds the current page.
                if (data.getData().getTotalPageCount() > data.getData().getCurrentPageNo()) {
                    // With 4 total pages and a current page of 1, loading stays enabled. At page 4
                    // of 4 the else branch turns it off.
                    adapter.setLoading(true);
                } else {
                    adapter.setLoading(false);
                }
                adapter.addData(data.getData().getResult());
            }
        }

        @Override
        public void onGetPreBalanceFail(int type, String errorMsg) {
            // On failure the counter goes back one page but never below 1, so 3 becomes 2 and 1
            // stays 1. The screen then shows the error and stays open.
            if (pageIndex > 1) {
                pageIndex--;
            }
            refreshComplete();
            ToastUtil.showShort(errorMsg);
        }

    }
}
