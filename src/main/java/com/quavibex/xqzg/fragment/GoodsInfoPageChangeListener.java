/*
 * Keeps the fragment's currentTab in step with the ViewPager and passes each newly selected page
 * index to tabSelectListener when one is set. Scroll progress and scroll state changes are
 * ignored.
 */
package com.quavibex.xqzg.fragment;

import android.support.v4.view.ViewPager;

class GoodsInfoPageChangeListener implements ViewPager.OnPageChangeListener {
    
    final GoodsInfoFragment fragment;

    GoodsInfoPageChangeListener(GoodsInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) { // 当页面滑动时调用此方法

    }

    @Override
    public void onPageSelected(int position) { // 当页面选中时调用此方法
        fragment.currentTab = position;
        if (fragment.tabSelectListener != null) {
            fragment.tabSelectListener.onTabSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) { // 当页面滚动状态改变时调用此方法

    }
}
