/*
 * Fragment counterpart of the pull-to-refresh base. onCreateView wraps the subclass layout from
 * getLayoutId in the refresh container, wires up PullRefreshFragmentHandler, and then runs the
 * init hooks in a fixed order. The handler calls onRefresh at most once per 10 seconds, and
 * subclasses call refreshComplete when loading ends.
 */
package com.quavibex.xqzg.activity.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.fragment.BaseFragment;
import com.quavibex.xqzg.widget.pulltorefreshview.PtrClassicFrameLayout;

public abstract class BasePullToRefreshFragment extends BaseFragment {

    protected abstract void onRefresh();

    protected abstract View getScrollableContent();

    PtrClassicFrameLayout refreshLayout;
    private FrameLayout contentContainer;
    private boolean pullEnabled = true;
    /**
     * Time in ms of the last refresh that ran, read and updated by PullRefreshFragmentHandler for
     * its 10 s throttle.
     */
    long lastRefreshTime = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = null;
        if (pullEnabled) {
            content = inflater.inflate(R.layout.base_layout, null);
            refreshLayout = (PtrClassicFrameLayout) content.findViewById(R.id.pull_to_refresh_layout);
            contentContainer = (FrameLayout) content.findViewById(R.id.content_view);

            inflater.inflate(getLayoutId(), contentContainer);
            // The view is detached from any parent so it can be returned and then attached by the
            // fragment.
            ViewGroup parent = (ViewGroup) content.getParent();
            if (parent != null) {
                parent.removeView(content);
            }
            // Refresh setup comes before initView and the other hooks, and all of them run after
            // the page layout is inflated, so the hooks can find their views.
            initPullToRefresh();
            initView();
            onViewInflated(inflater);
            initListener();
            initAdapter();

        } else {
            content = super.onCreateView(inflater, container, savedInstanceState);
        }
        return content;
    }

    /**
     * Initializes the Pull to Refresh widget.
     */
    private void initPullToRefresh() {
        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setResistance(1.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(1000);
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);

        refreshLayout.setPtrHandler(new PullRefreshFragmentHandler(this));
    }

    @Override
    protected void onViewInflated(LayoutInflater inflater) {

    }

    /**
     * Searches only the content container, so views of the surrounding base layout are not found.
     * Before onCreateView has run, the container is null.
     */
    @SuppressWarnings("unchecked")
	@Override
    protected <T extends View> T findView(int id) {
        return (T) contentContainer.findViewById(id);
    }

    public void autoRefreshDelayed() {
        // Unlike the other refresh methods, this one tolerates a missing refresh layout and then
        // does nothing.
        if (refreshLayout != null) {
            refreshLayout.postDelayed(new FragmentAutoRefreshTask(this), 100);
        }
    }

    public void refreshComplete() {
    	refreshLayout.refreshComplete();
    }

    public void reloadData() {
        onRefresh();
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshLayout.setEnabled(enabled);
    }

    public void setRefreshingState(boolean flag) {
        refreshLayout.setRefreshing(flag);
    }

    public void onRefreshStarted() {
    }
}
