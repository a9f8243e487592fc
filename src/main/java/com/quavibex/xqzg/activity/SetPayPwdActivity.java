/*
 * Lists payment-password options from the item_resetpaypwd string array in a RecyclerView, with
 * this activity as the item click listener. A LogoutCallback is registered with UserEngine in
 * onResume and unregistered in onDestroy.
 */
package com.quavibex.xqzg.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.adapter.TextListAdapter;
import com.quavibex.xqzg.fragment.listener.OnItemClickListener;
import com.quavibex.xqzg.network.engine.UserEngine;
import com.quavibex.xqzg.network.impl.UserCallback;
import com.quavibex.xqzg.network.resp.BaseResp;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 修改支付密码页面
 */
public class SetPayPwdActivity extends BaseToolBarActivity implements OnItemClickListener {

    private RecyclerView recyclerView;

    private TextListAdapter adapter;
    private UserEngine userEngine;
    private LogoutCallback callback;

    /**
     * Registration happens here rather than in initData, and onDestroy removes it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        userEngine.register(callback);
    }

    @Override
    public String getDefaultTitle() {
        return "修改支付密码";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        userEngine.unregister(callback);
    }

    @Override
    protected void initData() {
        userEngine = new UserEngine();
        callback = new LogoutCallback();
    }

    @Override
    protected void initLayout() {
        // Reuses the settings layout, which must contain a RecyclerView with id rv.
        setContentView(R.layout.activity_setting);
    }

    @Override
    protected void initView() {
        findRecyclerView();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        ArrayList<String> listTexts = new ArrayList<>();
        // The string array is copied into an ArrayList, which the adapter receives.
        listTexts.addAll(Arrays.asList(getResources().getStringArray(R.array.item_resetpaypwd)));
        adapter = new TextListAdapter(this, listTexts);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    private void findRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.rv);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(View v, int pos) {
        switch (pos) {

        }
    }

    @Override
    public void onItemLongClick(View v, int pos) {
    }

    /**
     * Logout result handlers whose bodies are empty.
     */
    protected class LogoutCallback extends UserCallback.Stub {

        @Override
        public void onLogoutSuccess(BaseResp data) {
        }

        @Override
        public void onLogoutFail(int ret, String msg) {
        }
    }
}
