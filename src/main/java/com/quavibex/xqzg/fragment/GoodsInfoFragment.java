/*
 * Hosts three goods-detail tabs in a ViewPager kept in step with a TabLayout: a description page,
 * the notes list and the comment list. initData creates the description fragment and reads the
 * goods id. initAdapter builds the tabs and pages and passes the id to the two list fragments in
 * one shared bundle. Tab titles can later gain a count through updateDynamicCount and
 * updateCommentCount, and setCurrentTab switches pages.
 */
package com.quavibex.xqzg.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.adapter.TabPagerAdapter;
import com.quavibex.xqzg.model.SimpleGoodDesc;

import java.util.ArrayList;
import java.util.List;

public class GoodsInfoFragment extends BaseFragment{

    private static final String GOODS_ID_KEY = "goodsId";
    private int goodsId;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    int currentTab;
    private List<Fragment> fragments;

    private GoodsDescFragment descFragment;
    TabSelectListener tabSelectListener;

    public static GoodsInfoFragment newInstance(Bundle bundle){
        GoodsInfoFragment fragment = new GoodsInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setTabSelectListener(TabSelectListener listener){
        this.tabSelectListener = listener;
    }
    public int getCurrentTab(){
        return currentTab;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_goods_detail_info;
    }

    @Override
    protected void initData() {
        this.descFragment = GoodsDescFragment.newInstance();
        // getArguments must be non-null here, unlike in the child fragments; the id defaults to 0
        // when the key is absent.
        goodsId = getArguments().getInt(GOODS_ID_KEY,0);
    }

    @Override
    protected void initView() {
        tabLayout = (TabLayout) findView(R.id.tabLayout);
        viewPager = (ViewPager) findView(R.id.viewpager);
    }

    /**
     * Requires initData to have run first, since descFragment is created there.
     */
    public void setGoodsDescs(ArrayList<SimpleGoodDesc> descs){
        this.descFragment.addGoodsDescs(descs);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initAdapter() {
        currentTab = 0;
        ArrayList<String> titles = new ArrayList<>(3);
        titles.add("详情");
        titles.add("动态");
        titles.add("评价");
        for (int i = 0; i < titles.size(); i++) {
            // Only the tab whose index equals currentTab, index 0, is added as selected.
            tabLayout.addTab(tabLayout.newTab().setText(titles.get(i)), i == currentTab);
        }

        Bundle bundle = new Bundle();
        bundle.putInt(GOODS_ID_KEY, goodsId);
        // Page order fixes the tab indices that updateDynamicCount (1) and updateCommentCount (2)
        // write to.
        fragments = new ArrayList<>(3);
        fragments.add(descFragment);
        fragments.add(GoodsDetailNotesFragment.newInstance(bundle));
        fragments.add(GoodsDetailCommentFragment.newInstance(bundle));
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // With three pages, a limit of 3 keeps every page's fragment in memory while the user
        // swipes.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        viewPager.setCurrentItem(currentTab);

        viewPager.addOnPageChangeListener(new GoodsInfoPageChangeListener(this));
    }



    public void updateDynamicCount(int count){
        // A count of zero or less leaves the title unchanged; a count of 12 gives tab 1 its label
        // followed by 12 in full-width parentheses. Any exception, such as a null tab before
        // initAdapter has run, is swallowed.
        if(count>0){
            try{
                tabLayout.getTabAt(1).setText("动态（"+ count+"）");
            }catch (Exception e) {
            }
        }
    }
    public void updateCommentCount(int count){
        if(count>0) {
            try {
                tabLayout.getTabAt(2).setText("评价（" + count + "）");
            } catch (Exception e) {
            }
        }
    }

    /**
     * viewPager must already be set by initView, or this throws NullPointerException.
     */
    public void setCurrentTab(int position){
        this.currentTab = position;
        this.viewPager.setCurrentItem(currentTab);

    }

    @Override
    public String getTagName() {
        return null;
    }

    public interface TabSelectListener{
        void onTabSelected(int currentTab);
    }
}
