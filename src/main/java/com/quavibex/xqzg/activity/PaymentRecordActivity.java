/*
 * Lists the member's income and expense records in a RecyclerView, with pull-to-refresh and paged
 * loading. Page state lives in pageNo: a refresh resets it to 1 and fetches that page, and
 * RecordCallback replaces the list on page 1 or appends to it on later pages. The callback is
 * registered only between onResume and onPause, so it receives responses only while the activity
 * is resumed.
 */
package com.quavibex.xqzg.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.adapter.AccountRecordAdapter;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.model.AccountTransaction;
import com.quavibex.xqzg.network.engine.UserEngine;
import com.quavibex.xqzg.network.impl.UserCallback;
import com.quavibex.xqzg.network.resp.GetTransactionRecodResp;
import com.quavibex.xqzg.widget.OnRcvScrollListener;

import java.util.ArrayList;

/**
 * 收支记录
 */
public class PaymentRecordActivity extends BaseToolBarActivity implements
        SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;

    private AccountRecordAdapter recordAdapter;
    private ArrayList<AccountTransaction> records;
    int pageNo = 1;

    UserEngine userEngine;

    private RecordCallback recordCallback;

    @Override
    protected void initData() {
        userEngine = new UserEngine();
        recordCallback = new RecordCallback();
        records = new ArrayList<>();
    }

    @Override
    protected void onResume() {
        super.onResume();
        userEngine.register(recordCallback);
    }

    @Override
    protected void onPause() {
        super.onPause();
        userEngine.unregister(recordCallback);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_record);
    }

    @Override
    protected void initView() {
        refreshLayout = (SwipeRefreshLayout) findView(R.id.refreshview);
        recyclerView = (RecyclerView) findView(R.id.rv);
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        userEngine.getWithdrawRecord(AccountManager.getInstance().getMemberId(),
                pageNo);
    }

    @Override
    protected void initList() {
        // initList calls onRefresh itself, so the first page is requested without a swipe. The
        // adapter is given the records list, so later changes only need notifyDataSetChanged.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recordAdapter = new AccountRecordAdapter(this, records);
        recyclerView.setAdapter(recordAdapter);
        recyclerView.addOnScrollListener(scrollListener);
        onRefresh();
    }

    @Override
    public String getDefaultTitle() {
        return "收支记录";
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onClick(View view) {

    }

    private class RecordCallback extends UserCallback.Stub {

        @Override
        public void onGetRecordFail(int code, String msg) {
            // A failed later page steps pageNo back by one, for example from 3 to 2; page 1 is
            // never lowered.
            if (pageNo > 1) {
                pageNo--;
            }
            refreshLayout.setRefreshing(false);
        }

        @Override
        public void onGetRecordSuccess(GetTransactionRecodResp resp) {
            refreshLayout.setRefreshing(false);
            // On page 1 the old rows are cleared first, so a refresh replaces the list instead of
            // adding duplicates; later pages are appended.
            if (pageNo == 1) {
                records.clear();
            }
            records.addAll(resp.getData().getResult());
            recordAdapter.notifyDataSetChanged();
        }

    }

    /**
     * This field initializer runs when the activity object is constructed, so the listener already
     * exists when initList adds it to the RecyclerView.
     */
    OnRcvScrollListener scrollListener = new PaymentRecordScrollListener(this);
}
