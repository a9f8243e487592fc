/*
 * Shows a menu list fetched by type. The INTENT_FLAG_OBJ extra, or -1 when it is absent, is sent
 * to UserEngine.getCayseMenu. MenuCallback then fills menuItems, and the adapter displays that
 * list.
 */
package com.quavibex.xqzg.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.adapter.CauseMenuAdapter;
import com.quavibex.xqzg.model.CauseMenuBaseResp;
import com.quavibex.xqzg.network.engine.UserEngine;
import com.quavibex.xqzg.network.impl.UserCallback;

import java.util.ArrayList;

public class ClassRoomActivity extends BaseToolBarActivity {

    private int menuType;
    ArrayList<CauseMenuBaseResp.DataEntity> menuItems;
    private CauseMenuAdapter adapter;
    private RecyclerView recyclerView;
    private UserEngine userEngine;
    private MenuCallback callback;

    @Override
    protected void initData() {
        menuItems = new ArrayList<>();
        menuType = getIntent().getIntExtra("INTENT_FLAG_OBJ",-1);
        userEngine = new UserEngine();
        callback = new MenuCallback();
        // Registered in initData, before initList sends the request, and unregistered only in
        // onDestroy, so replies are handled even while the screen is paused.
        userEngine.register(callback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        userEngine.unregister(callback);
    }

    @Override
    public String getDefaultTitle() {
        return "掌柜课堂";
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_classroom);
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findView(R.id.rv);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initList() {
        userEngine.getCayseMenu(menuType);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CauseMenuAdapter(this, menuItems);
        recyclerView.setAdapter(adapter);
        adapter.setItemListener(new ClassRoomItemListener(this));
    }


    @Override
    public void onClick(View v) {

    }

    private class MenuCallback extends UserCallback.Stub {
        @Override
        public void onGetCayseMenuSuccess(CauseMenuBaseResp response) {
            super.onGetCayseMenuSuccess(response);
            // Refills menuItems in place rather than replacing it; null data leaves the list
            // empty, and the adapter is still refreshed.
            if (!menuItems.isEmpty()) {
                menuItems.clear();
            }
            if (response.getData() != null) {
                menuItems.addAll(response.getData());
            }
            adapter.notifyDataSetChanged();
        }

        /**
         * Failure only defers to the base handler, so the list stays as it was.
         */
        @Override
        public void onGetCayseMenuFail(int form, String msg) {
            super.onGetCayseMenuFail(form, msg);
        }
    }
}
