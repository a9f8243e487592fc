/*
 * Shows one tab and one SubClassicFragment page per category in the serialized list passed in the
 * intent, opening on the index given by the "pos" extra. Each fragment's arguments carry its
 * category id and the caller's "flag" extra. The ViewPager and TabLayout are linked both ways, so
 * swiping pages and tapping tabs stay in step.
 */
package com.quavibex.xqzg.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.adapter.TabPagerAdapter;
import com.quavibex.xqzg.fragment.SubClassicFragment;
import com.quavibex.xqzg.model.InitCategoryBean;

import java.util.ArrayList;
import java.util.List;

public class SubclassificationActivity extends BaseToolBarActivity {
    private RelativeLayout mainContent;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private int catId;
    private int position;

    private ArrayList<InitCategoryBean> catList;

    @Override
    protected void initData() {
        catId = getIntent().getIntExtra("catId", -1);
        // The list must be a serialized ArrayList of InitCategoryBean; populateTabs iterates it
        // with no null check, so this extra is required.
        catList = (ArrayList<InitCategoryBean>) getIntent().getSerializableExtra("catList");
        // Defaults to -1 when the caller passes no "pos".
        position = getIntent().getIntExtra("pos", -1);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_tab_viewpager);
    }

    @Override
    protected void initView() {
        tabLayout = (TabLayout) findView(R.id.tabLayout);
        viewPager = (ViewPager) findView(R.id.viewpager);
        mainContent = (RelativeLayout) findView(R.id.main_content);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initList() {

        populateTabs();
        // Scrollable mode lets any number of category tabs fit in one row.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    private void populateTabs() {
        List<String> mTitles = new ArrayList<>();
        List<Fragment> mfragments = new ArrayList<>();
        for (int i = 0; i < catList.size(); i++) {
            // Only the tab whose index equals position is selected; with the default of -1, none
            // is selected here.
            tabLayout.addTab(tabLayout.newTab().setText(catList.get(i).getCatName()), i == position);
            Bundle bundle = new Bundle();
            bundle.putInt("catid", catList.get(i).getCatId());
            // Every page gets the same "flag" value from the starting intent.
            bundle.putString("flag", getIntent().getStringExtra("flag"));
            mfragments.add(SubClassicFragment.newInstance(bundle));
            mTitles.add(catList.get(i).getCatName());
        }
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), mfragments, mTitles);
        viewPager.setAdapter(adapter);
        // Tabs are rebuilt from the adapter's titles, which is why mTitles mirrors the category
        // names in the same order.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // ViewPager clamps a negative index, so a missing pos opens the first page.
        viewPager.setCurrentItem(position, true);
    }

    @Override
    public int getTitleRes() {
        return R.string.tab_category;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {

    }

}
