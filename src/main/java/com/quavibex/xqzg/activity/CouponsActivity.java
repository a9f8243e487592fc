/*
 * Shows the user's coupons as swipeable tabbed pages, with one CouponsFragment per entry in the
 * coupons string array, each given its position as an "index" argument. initData loads the titles,
 * initView finds the views, and initList builds the fragments, pager adapter and tab wiring from
 * those titles, so the titles must be loaded before initList runs. A mask overlay is hidden by
 * tapping it or by pressing back, and the toolbar's second function opens a web page through
 * Navigator.openUrl.
 */
package com.quavibex.xqzg.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.fragment.CouponsFragment;
import com.quavibex.xqzg.utils.Navigator;

import java.util.ArrayList;
import java.util.List;

public class CouponsActivity extends BaseToolBarActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private String[] titles;
    private List<Fragment> fragments;

    LinearLayout mask;

    @Override
    protected void initData() {
        // The titles fix the page count: initList makes one fragment per title, and the adapter's
        // page titles index into this same array.
        titles = getResources().getStringArray(R.array.coupons);
    }

    @Override protected void initLayout() {
        setContentView(R.layout.activity_coupons);
    }

    @Override protected void initView() {
        tabLayout = (TabLayout) findView(R.id.tabLayout);
        viewPager = (ViewPager) findView(R.id.viewpager);

        mask= (LinearLayout) findView(R.id.mask);
    }

    @Override protected void initList() {
        fragments = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            Bundle args = new Bundle();
            args.putInt("index", i);
            fragments.add(CouponsFragment.newInstance(args));
        }
        CouponsPagerAdapter adapter = new CouponsPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);

        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(adapter);

        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        viewPager.setCurrentItem(0);

        // Configures the toolbar functions through the base class with the use_explain string as
        // label text, then recolours the second function's text view.
        setFunctionsVisible(false, 0, true, R.string.use_explain);
        getFunText2View().setTextColor(getResources().getColor(R.color.colorC8));
    }

    @Override protected void initListener() {
        mask.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                mask.setVisibility(View.GONE);
            }
        });
    }

    @Override public void onClick(View v) {

    }

    @Override public void handleFunction2() {
        super.handleFunction2();
        Navigator.openUrl(this, "http://h5test.shop.example/shopweb/guide/coupon.html");
    }

    @Override public String getDefaultTitle() {
        return "我的优惠券";
    }

    @Override
    public void onBackPressed() {
        // Back first closes a visible mask and leaves the screen only when the mask is already
        // hidden.
        if (mask.getVisibility() == View.VISIBLE){
            mask.setVisibility(View.GONE);
        }else {
            super.onBackPressed();
        }
    }


    /**
     * Serves the fragments and titles built in initList. getCount follows the fragment list, which
     * initList sizes to the titles array, so getPageTitle stays in range.
     */
    class CouponsPagerAdapter extends FragmentStatePagerAdapter {
        public CouponsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override public int getCount() {
            return fragments.size();
        }

        @Override public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
