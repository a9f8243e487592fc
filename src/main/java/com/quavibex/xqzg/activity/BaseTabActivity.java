/*
 * Base for toolbar screens that hold fragment tabs. The first addTab call finds the tab widget and
 * tab host in the layout, attaches the host to the fragment manager and registers this activity
 * for tab changes. Each call then adds a tab tagged with its fragment's class name. createFragment
 * returns the fragment of the current tab, or null before any tab exists.
 */
package com.quavibex.xqzg.activity;

import android.view.View;

import com.quavibex.xqzg.fragment.BaseFragment;
import com.quavibex.xqzg.fragment.HomeTabFragment;
import com.quavibex.xqzg.utils.Logger;
import com.quavibex.xqzg.widget.CustomTabHost;
import com.quavibex.xqzg.widget.CustomTabWidget;

public abstract class BaseTabActivity extends BaseToolBarActivity implements
        CustomTabHost.TabChangeListener {

    protected CustomTabHost mTabHost;
    protected CustomTabWidget mTabWidget;

    @Override
    protected BaseFragment createFragment() {
        BaseFragment fragment;
        if (mTabHost == null) {
            Logger.error("BaseTabActivity", "mTabHost=null");
            fragment = null;
        } else {
            // Tags are the class names set in addTab, so this finds the fragment of the selected
            // tab.
            fragment = mTabHost.findFragmentByTag(mTabHost.getCurrentTabTag());
        }

        return fragment;
    }

    @Override
    public boolean onTabChange(String tag) {
        return false;
    }

    public int getCurrentTabIndex() {
        // Throws NullPointerException if called before the first addTab, which is where mTabHost
        // is set.
        return mTabHost.getCurrentTab();
    }

    protected void addTab(Class<? extends HomeTabFragment> clazz, View indicator) {
        if (mTabHost == null) {
            // These views must carry the standard tab ids in the subclass layout, and
            // setContentView must have run first.
            mTabWidget = (CustomTabWidget) findViewById(android.R.id.tabs);
            mTabHost = (CustomTabHost) findViewById(android.R.id.tabhost);
            mTabHost.setup(this, getSupportFragmentManager(),
                    android.R.id.tabcontent);
            mTabHost.setOnTabChangeProcessor(this);
        }

        mTabHost.addTab(
                mTabHost.newTabSpec(clazz.getName()).setIndicator(indicator),
                clazz, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
