/*
 * Loading uses HomeTabFragment's shared fields: loadData sets loading and asks StoreEngine for
 * pageIndex, and NotesCallback resets that flag, stops the refresh and merges the page into notes.
 * The callback is registered in initAdapter before the first loadData and unregistered in
 * onDestroy. A page numbered 1 or lower replaces the list and later pages append to it, while
 * lastLoadedPage records the page last received.
 */
package com.quavibex.xqzg.fragment;

import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.activity.BaseToolBarActivity;
import com.quavibex.xqzg.adapter.RecordAdapter;
import com.quavibex.xqzg.model.RecordBeanResp;
import com.quavibex.xqzg.model.ResultEntityResp;
import com.quavibex.xqzg.network.engine.StoreEngine;
import com.quavibex.xqzg.network.impl.StoreCallback;
import com.quavibex.xqzg.utils.ToastUtil;
import com.quavibex.xqzg.widget.SwipeMenuRecyclerView;

import java.util.ArrayList;

/**
 * Discovery tab of the home screen: all stores' notes (store/notes/all/list), page by page, with
 * pull to refresh.
 */
public class HomeDiscoveryFragment extends HomeTabFragment {

    private SwipeMenuRecyclerView recyclerView;
    RecordAdapter notesAdapter;
    private final ArrayList<ResultEntityResp> notes = new ArrayList<ResultEntityResp>();
    private StoreEngine storeEngine;
    private NotesCallback notesCallback;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_discovery;
    }

    @Override
    public String getTagName() {
        return "HomeDiscoveryFragment";
    }

    @Override
    protected void initData() {
        // The same NotesCallback instance must be kept so onDestroy can unregister exactly what
        // initAdapter registered.
        storeEngine = new StoreEngine();
        notesCallback = new NotesCallback();
    }

    @Override
    protected void initView() {
        recyclerView = (SwipeMenuRecyclerView) findView(R.id.rv);
    }

    @Override
    protected void initListener() {
        setRefreshEnabled(true);
        recyclerView.setOnScrollAndRefreshListener(new HomeDiscoveryLoadMoreListener(this));
    }

    @Override
    protected void initAdapter() {
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        notesAdapter = new RecordAdapter(activity, notes);
        notesAdapter.setShowAction(false);
        recyclerView.setAdapter(notesAdapter);
        // Registration comes before loadData so the first page's answer has a receiver.
        storeEngine.register(notesCallback);
        loadData();
    }

    @Override
    public void loadData() {
        // This marks a request in flight; both the success and the failure callback reset it.
        loading = true;
        storeEngine.getNotesAll(pageIndex);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        storeEngine.unregister(notesCallback);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        updateTitleBar();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            updateTitleBar();
        }
    }

    private void updateTitleBar() {
        activity.setTitle(R.string.found);
        ((BaseToolBarActivity) activity).setCloseAndBackVisible(false, false);
        ((BaseToolBarActivity) activity).setFunctionsVisible(false, R.drawable.ic_action_notifications, false, 0);
    }

    @Override
    public int getTabIndex() {
        return 1;
    }

    class NotesCallback extends StoreCallback.Stub {
        @Override
        public void onGetNotesAllSuccess(RecordBeanResp data) {
            loading = false;
            stopRefresh();
            if (data.getData() != null) {
                // Page 1 (or 0) means fresh data, so the old notes are dropped; page 3 is appended
                // after pages 1 and 2.
                if (data.getData().getCurrentPageNo() <= 1) {
                    notes.clear();
                }
                if (data.getData().getResult() != null) {
                    notes.addAll(data.getData().getResult());
                }
                lastLoadedPage = data.getData().getCurrentPageNo();
                // The loading footer stays on while more pages exist: page 2 of 5 gives true, page
                // 5 of 5 false.
                notesAdapter.setLoading(data.getData().getCurrentPageNo() < data.getData().getTotalPageCount());
            }
            // When data is null, the notes and lastLoadedPage stay as they were, and only the
            // empty view and the list are updated.
            notesAdapter.setEmptyVisible(notes.isEmpty());
            notesAdapter.notifyDataSetChanged();
        }

        @Override
        public void onGetNotesAllFail(int code, String msg) {
            // A failure keeps the notes already shown; it only resets the state and shows the
            // server's message.
            loading = false;
            stopRefresh();
            ToastUtil.showShort(msg);
        }
    }
}
