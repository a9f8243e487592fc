/*
 * Shows three tabs, each backed by a SubSelectGoodsFragment, for choosing goods to link to a note.
 * initData fills in the titles. initList builds one fragment per title, wires the tabs to the
 * ViewPager and opens the page given by the INTENT_FLAG_TYPE extra. A pull-to-refresh on the
 * activity is forwarded to the fragment on the visible page.
 */
package com.quavibex.xqzg.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.activity.base.BasePullToRefreshFragment;
import com.quavibex.xqzg.adapter.TabPagerAdapter;
import com.quavibex.xqzg.fragment.SubSelectGoodsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择商品到笔记
 */
public class SelectGoodsToNotesActivity extends BaseToolBarActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ArrayList<String> tabTitles;      //页面标题
    private List<Fragment> fragments;               //页面数据集合

    @Override
    protected void initData() {
        tabTitles = new ArrayList<>();
        tabTitles.add("我的精选");
        tabTitles.add("我的分享");
        tabTitles.add("我的收藏");
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.fragment_homescreen);
    }

    @Override
    protected void initView() {
        tabLayout = (TabLayout) findView(R.id.tabLayout);
        viewPager = (ViewPager) findView(R.id.viewpager);
    }

    @Override
    protected void initList() {
        setToolbarBackground(R.color.colorC7);
        setTitleColor(Color.WHITE);
        setBackIcon(R.drawable.icon_wn_back);

        // Page to open first, defaulting to 0; a value outside 0 to 2 selects no tab in the loop
        // below.
        int pos = getIntent().getIntExtra("INTENT_FLAG_TYPE", 0);
        fragments = new ArrayList<>();
        for (int i = 0; i < tabTitles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(i)), i == pos);

            Bundle bundle = new Bundle();
            // Each fragment receives its own tab index under the requestPosition key.
            bundle.putInt("requestPosition", i);
            fragments.add(SubSelectGoodsFragment.newInstance(bundle));
        }

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(adapter);
        // A limit of 3 keeps all three pages alive, so switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        viewPager.setCurrentItem(pos);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public String getDefaultTitle() {
        return "添加关联商品";
    }

    @Override
    public void handleFunction2() {

    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Each entry in fragments must be a BasePullToRefreshFragment for the cast below to
        // succeed.
        int position = viewPager.getCurrentItem();
        ((BasePullToRefreshFragment) fragments.get(position)).onRefreshStarted();

    }
}
