/*
 * Handles taps on courseware items: the pager opens a lesson and the icon opens its teacher's
 * page.
 */
package com.quavibex.xqzg.activity;

import android.text.TextUtils;
import android.view.View;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.fragment.listener.OnItemClickListener;
import com.quavibex.xqzg.utils.Navigator;

class CoursewareItemListener implements OnItemClickListener {

    final CoursewareActivity activity;

    CoursewareItemListener(CoursewareActivity coursewareActivity) {
        this.activity = coursewareActivity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The pager branch logs a page view for the lesson before opening its URL. coursewares and
        // teachers are indexed by the same position.
        if (view.getId() == R.id.view_pager) {
            activity.userEngine.getLessonAddpv(activity.coursewares.get(position).getLessonId());
            Navigator.open(activity, activity.coursewares.get(position).getUrl());
        } else if (view.getId() == R.id.coursseware_icon) {
            String url = activity.teachers.get(position).getActionUrl();
            // Only the teacher link is checked for emptiness; a null or empty URL does nothing.
            if (!TextUtils.isEmpty(url)) {
                Navigator.open(activity, url);
            }
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
