/*
 * Listens to the banner ViewPager and, on each page selection, redraws the banner's header layout
 * and stores the page index in the adapter's currentPage; scroll callbacks are ignored.
 */
package com.quavibex.xqzg.adapter;

import android.support.v4.view.ViewPager;

class CoursewarePageChangeListener implements ViewPager.OnPageChangeListener {
    final CoursewareAdapter outer;
    final CoursewareAdapter.TopHolder holder;

    CoursewarePageChangeListener(CoursewareAdapter coursewareAdapter, CoursewareAdapter.TopHolder topholder) {
        this.outer = coursewareAdapter;
        this.holder = topholder;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // topLayout is null when the row layout has no row_top_rl view, so the redraw is skipped.
        if (holder.topLayout != null) {
            holder.topLayout.invalidate();
        }
        outer.currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
