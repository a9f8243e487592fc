/*
 * Hands every touch on the banner's header layout to its ViewPager, so swipes anywhere on the
 * header reach the pager.
 */
package com.quavibex.xqzg.adapter;

import android.view.MotionEvent;
import android.view.View;

class CoursewareTopTouchListener implements View.OnTouchListener {
    final CoursewareAdapter outer;
    final CoursewareAdapter.TopHolder holder;

    CoursewareTopTouchListener(CoursewareAdapter coursewareAdapter, CoursewareAdapter.TopHolder topholder) {
        this.outer = coursewareAdapter;
        this.holder = topholder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning the pager's result marks the touch consumed only when the pager handled it.
        return holder.viewPager.dispatchTouchEvent(event);
    }
}
