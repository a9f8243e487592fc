/*
 * Reports a tap on a teacher row to the adapter's clickListener. It passes the holder's icon view
 * rather than the tapped view, along with the teacher index captured at bind time. Nothing happens
 * when no listener is set.
 */
package com.quavibex.xqzg.adapter;

import android.view.View;

class TeacherClickListener implements View.OnClickListener {
    final CoursewareAdapter outer;
    final CoursewareAdapter.TeacherHolder holder;
    final int position;

    TeacherClickListener(CoursewareAdapter coursewareAdapter, CoursewareAdapter.TeacherHolder teacherholder, int position) {
        this.outer = coursewareAdapter;
        this.holder = teacherholder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (outer.clickListener != null) {
            outer.clickListener.onItemClick(holder.icon, position);
        }
    }
}
