/*
 * Shows the user's orders as swipeable tabs, one MyOrderFragment per tab, each tied to a status
 * key by its index. setupTabs pairs tab i from the tabs_order string array with statusKeys[i] and
 * opens the page passed in the "key-select-page" extra. onActivityResult routes results from child
 * screens. A "payResult" of "ok" switches to the wait_ship page. Otherwise a "requestType" equal
 * to a status key forwards the result to that key's fragment. On restart, a pending flag in
 * OrderListRefresh posts message 3030 to the application cache store.
 */
package com.quavibex.xqzg.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.activity.base.BasePullToRefreshFragment;
import com.quavibex.xqzg.adapter.TabPagerAdapter;
import com.quavibex.xqzg.application.WNApplication;
import com.quavibex.xqzg.config.OrderListRefresh;
import com.quavibex.xqzg.fragment.MyOrderFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseToolBarActivity {

    /**
     * Position matters: key i belongs to tab i of R.array.tabs_order and to fragments.get(i), so
     * the array must have no more entries than there are keys or setupTabs throws.
     */
    public static final String[] statusKeys = {"all", "wait_pay", "wait_ship", "wait_rog", "wait_commented"};

    private int selectedPage = 0;

    private TabLayout tabLayout;
    private ViewPager viewPager;

    private List<Fragment> fragments;

    @Override
    protected void initData() {
        // Defaults to page 0, the "all" tab.
        selectedPage = getIntent().getIntExtra("key-select-page", 0);
    }

    @Override
    public String getDefaultTitle() {
        return "我的订单";
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_tab_viewpager);
    }

    @Override
    protected void initView() {
        tabLayout = (TabLayout) findView(R.id.tabLayout);
        viewPager = (ViewPager) findView(R.id.viewpager);
    }

    @Override
    protected void initList() {

        setupTabs();

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDataChanged() {

    }

    @Override
    protected void onRestart() {
        super.onRestart();

        if (OrderListRefresh.pending) {
            // The shared flag is cleared before posting, so later restarts post nothing until
            // something sets it again.
            OrderListRefresh.pending = false;
            WNApplication.cacheStore.sendEmptyMessage(3030);
        }
    }

    private void setupTabs() {
        // 初始化tab
        List<String> tabs = new ArrayList<>();
        String[] strings = getResources().getStringArray(R.array.tabs_order);
        tabs.addAll(Arrays.asList(strings));

        fragments = new ArrayList<>();
        for (int i = 0; i < tabs.size(); i++) {
            // Only the first tab is marked selected when added; the page actually shown is set at
            // the end from selectedPage.
            tabLayout.addTab(tabLayout.newTab().setText(tabs.get(i)), i == 0);
            MyOrderFragment fragment = MyOrderFragment.newInstance(statusKeys[i]);
            fragments.add(fragment);
        }

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, tabs);
        viewPager.setAdapter(adapter);

        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        // Applied after the adapter and page listener are wired, so the tab strip follows the
        // chosen page.
        viewPager.setCurrentItem(selectedPage);

    }

    @Override
    public void refreshCurrentPage() {
        super.refreshCurrentPage();

        int currentItem = viewPager.getCurrentItem();
        // Pager position doubles as the index into fragments, and the cast requires every page to
        // be a BasePullToRefreshFragment.
        BasePullToRefreshFragment fragment = (BasePullToRefreshFragment) fragments.get(currentItem);
        fragment.onRefreshStarted();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {

            if (!TextUtils.isEmpty(data.getStringExtra("payResult")) && "ok".equals(data.getStringExtra("payResult"))) {
                //已经支付，定位到待发货
                viewPager.setCurrentItem(2);
            } else {
                String type = data.getStringExtra("requestType");
                if (!TextUtils.isEmpty(type)) {
                    // Status keys are distinct, so at most one fragment receives the forwarded
                    // result.
                    for (int i = 0; i < statusKeys.length; i++) {
                        if (type.equals(statusKeys[i])) {
                            Fragment fragment = fragments.get(i);
                            fragment.onActivityResult(requestCode, resultCode, data);
                        }
                    }
                }

            }

        }
    }
}
