package com.quavibex.xqzg.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.quavibex.xqzg.R;

/**
 * A tab page of the home screen. A page whose layout has a SwipeRefreshLayout with id
 * refreshview gets pull-to-refresh: a pull calls onRefresh, which reloads the first page.
 */
public abstract class HomeTabFragment extends BaseFragment {

    /**
     * A page request is in flight; subclasses set it and clear it when the reply or failure comes.
     */
    protected boolean loading;
    protected int pageIndex = 1;
    /**
     * The last page number the server returned; 0 before any reply.
     */
    int lastLoadedPage;

    public int getTabIndex() {
        return 0;
    }

    public int getInitialPosition() {
        return 0;
    }

    protected View getScrollableView() {
        return null;
    }

    protected View getContentView() {
        return contentView;
    }

    public void loadData() {
    }

    /**
     * Called by the tab host to reload the current tab.
     */
    public void refresh() {
        onRefresh();
    }

    public void onRefresh() {
        // Starting at page 1 lets a page that clears on page 1 replace its list rather than append
        // to it.
        pageIndex = 1;
        loadData();
    }

    public void setRefreshEnabled(boolean enabled) {
        SwipeRefreshLayout refreshLayout = getRefreshLayout();
        if (refreshLayout != null) {
            refreshLayout.setEnabled(enabled);
            // A new listener is set on every call; a pull reaches onRefresh.
            refreshLayout.setOnRefreshListener(new HomeTabRefreshListener(this));
        }
    }

    public void stopRefresh() {
        SwipeRefreshLayout refreshLayout = getRefreshLayout();
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    private SwipeRefreshLayout getRefreshLayout() {
        // Without a content view yet, or without a refreshview in the layout, this is null and the
        // refresh calls do nothing.
        return contentView == null ? null : (SwipeRefreshLayout) contentView.findViewById(R.id.refreshview);
    }

    public void scrollToTop() {
    }

    public void onOpenSearch() {
    }

    public void openSettings() {
    }

    /**
     * The toolbar icon (BaseToolBarActivity.handleFunction1) of the current tab: the home tab's
     * search, the "Me" tab's settings.
     */
    @Override
    public void onNetworkError() {
        // Both run; the base versions are empty, so a tab overriding neither does nothing.
        onOpenSearch();
        openSettings();
    }
}
