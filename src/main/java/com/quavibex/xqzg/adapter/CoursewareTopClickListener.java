/*
 * Forwards a click on a banner page to the adapter's clickListener. It reports the holder's
 * ViewPager as the view and the banner index as the position; long clicks are ignored.
 */
package com.quavibex.xqzg.adapter;

import android.view.View;

import com.quavibex.xqzg.fragment.listener.OnItemClickListener;

class CoursewareTopClickListener implements OnItemClickListener {
    final CoursewareAdapter outer;
    final CoursewareAdapter.TopHolder holder;

    CoursewareTopClickListener(CoursewareAdapter coursewareAdapter, CoursewareAdapter.TopHolder topholder) {
        this.outer = coursewareAdapter;
        this.holder = topholder;
    }

    @Override
    public void onItemClick(View view, int position) {
        // With no listener set, the click is dropped.
        if (outer.clickListener != null) {
            outer.clickListener.onItemClick(holder.viewPager, position);
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
