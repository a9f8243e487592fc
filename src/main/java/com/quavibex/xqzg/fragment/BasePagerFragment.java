/*
 * Lazy-loading base for pager pages: setUserVisibleHint records visibility and calls loadData each
 * time the page becomes visible, so loading repeats on every return; loaded is left for subclasses
 * to manage.
 */
package com.quavibex.xqzg.fragment;

/**
 * 带懒加载的fragment
 */
public abstract class BasePagerFragment extends BaseFragment {

    protected boolean visibleToUser; // 对用户是否可见
    protected boolean loaded = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            visibleToUser = true;
            onVisible();
        } else {
            visibleToUser = false;
            onInvisible();
        }
    }

    protected void onVisible() {
        loadData();
    }

    protected void onInvisible() {
    }

    protected abstract void loadData();

}
