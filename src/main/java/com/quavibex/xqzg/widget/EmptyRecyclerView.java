/*
 * Shows either its list or a placeholder, depending on whether the adapter has any items. A view
 * passed to setEmptyView takes precedence; otherwise its own EmptyReloadView is used. setAdapter
 * moves one shared data observer from the old adapter to the new one. The state setters change
 * what the EmptyReloadView displays and then recompute which view is visible.
 */
package com.quavibex.xqzg.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * describe: 自定义 Empty 时的 RecyclerView
 */
public class EmptyRecyclerView extends MyRecyclerView {
    /**
     * While this is non-null, refreshEmptyState never touches loadView's visibility.
     */
    View emptyView;
    EmptyReloadView loadView;

    public EmptyRecyclerView(Context context) {
        super(context);
        initLoadView(context);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLoadView(context);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLoadView(context);
    }

    private void initLoadView(Context context) {
        // All three constructors run this, so loadView is non-null after construction and the
        // state setters call getLoadView() without a check.
        loadView = new EmptyReloadView(context);
    }

    public EmptyReloadView getLoadView() {
        return loadView;
    }

    /**
     * One instance is kept so that the same object registered on an adapter can be unregistered
     * when setAdapter swaps adapters.
     */
    final RecyclerView.AdapterDataObserver adapterDataObserver = new EmptyViewObserver(this);


    void refreshEmptyState() {
        //没有 EmptyView 时使用 EmptyReloadView
        if (emptyView != null) {
            // Reads the adapter directly, so an adapter must be set before this runs. A count of 0
            // makes the placeholder VISIBLE and this view GONE; any other count does the reverse.
            final Adapter<?> adapter = getAdapter();
            final boolean emptyViewVisible = adapter.getItemCount() == 0;
            emptyView.setVisibility(emptyViewVisible ? VISIBLE : GONE);
            setVisibility(emptyViewVisible ? GONE : VISIBLE);
        } else if (loadView != null){
            final Adapter<?> adapter2 = getAdapter();
            final boolean emptyViewVisible2 = adapter2.getItemCount() == 0;
            loadView.setVisibility(emptyViewVisible2 ? VISIBLE : GONE);
            setVisibility(emptyViewVisible2 ? GONE : VISIBLE);
        }
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {

        // The old adapter is captured before super.setAdapter, because afterwards getAdapter
        // returns the new one and the old registration could no longer be removed.
        final Adapter<?> oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(adapterDataObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(adapterDataObserver);
        }

    }

    /**
     * Sets the empty view.
     * @param emptyView The empty view.
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        refreshEmptyState();
    }

    /**
     * 当前无数据
     */
    public void setEmptyTips(){
        // Each state setter changes only the reload view's content; whether it is shown still
        // depends on the item count and on emptyView being null.
        getLoadView().setEmptyTips();
        refreshEmptyState();
    }

    /**
     *  断网提示
     */
    public void setNetworkErrorAndReload(){
        getLoadView().setNetworkErrorAndReload();
        refreshEmptyState();
    }

    /**
     * 显示带高亮内容的提示
     *
     * @param content 高亮显示的内容
     */
    public void setTipsSubunderline(String content){
        getLoadView().setTipsSubunderline(content);
        refreshEmptyState();
    }

    /**
     * loading中
     */
    public void setLoading(){
        getLoadView().setLoading();
        refreshEmptyState();
    }
}
