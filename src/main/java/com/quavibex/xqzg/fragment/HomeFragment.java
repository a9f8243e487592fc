/*
 * Hosts the home page as a ViewPager of child fragments. Its only page is a HomeChosenFragment and
 * its tab strip stays hidden. On first creation, and whenever the fragment is shown again, the
 * toolbar title is set to the app name and the back, close and function buttons are hidden.
 */
package com.quavibex.xqzg.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.adapter.HomeFragmentPagerAdapter;
import com.quavibex.xqzg.activity.BaseToolBarActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页父Fragment
 */
public class HomeFragment extends BaseFragment {

    private ViewPager viewPager;
    private TabLayout tabLayout;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        viewPager = (ViewPager) findView(R.id.viewpager);
        tabLayout = (TabLayout) findView(R.id.tabLayout);
        // The tab strip is hidden here but is still linked to the pager in populatePager.
        tabLayout.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        updateToolbar();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            updateToolbar();
        }
    }

    /**
     * 更新标题栏
     */
    private void updateToolbar() {
        // The casts below require the host activity to be a BaseToolBarActivity.
        getActivity().setTitle(R.string.app_name);
        ((BaseToolBarActivity) getActivity()).setCloseAndBackVisible(false, false);
        ((BaseToolBarActivity) getActivity()).setFunctionsVisible(false,
            R.drawable.ic_action_notifications, false, 0);
    }

    @Override
    protected void initAdapter() {
        populatePager();
    }

    /**
     * 添加子Fragment
     */
    private void populatePager() {
        new ArrayList<String>();
        List<Fragment> fragments = new ArrayList<Fragment>();

        fragments.add(HomeChosenFragment.newInstance());

        // Uses the child fragment manager, so the page fragments are nested inside this fragment.
        HomeFragmentPagerAdapter pagerAdapter = new HomeFragmentPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current page alive.
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(pagerAdapter);

    }

    @Override
    public int getLayoutId() {
        // Inflates the activity_main layout, which must contain the viewpager and tabLayout views.
        return R.layout.activity_main;
    }

    @Override
    public String getTagName() {
        return null;
    }

}
