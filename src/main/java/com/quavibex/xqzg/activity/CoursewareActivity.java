/*
 * Lists courseware lessons together with teacher data in a single-column list with
 * pull-to-refresh. On first load and on every refresh it sends two independent requests through
 * UserEngine, one for the member's lessons and one for teachers. The registered callback fills the
 * matching list when each answer arrives. Both lists are created once in initData and passed to
 * CoursewareAdapter, so responses change their contents rather than replacing the fields, and each
 * success ends with notifyDataSetChanged.
 */
package com.quavibex.xqzg.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.activity.base.BasePullToRefreshActivity;
import com.quavibex.xqzg.adapter.CoursewareAdapter;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.model.CoursewareBaseResp;
import com.quavibex.xqzg.model.CoursewareTeacherBeanResp;
import com.quavibex.xqzg.network.engine.UserEngine;
import com.quavibex.xqzg.network.impl.UserCallback;

import java.util.ArrayList;

public class CoursewareActivity extends BasePullToRefreshActivity {

    ArrayList<CoursewareBaseResp.DataEntity> coursewares;
    UserEngine userEngine;
    ArrayList<CoursewareTeacherBeanResp.DataEntity> teachers;
    private RecyclerView recyclerView;
    private CoursewareAdapter adapter;
    private CoursewareCallback callback;

    @Override
    protected void initData() {
        coursewares = new ArrayList<>();
        teachers = new ArrayList<>();
        userEngine = new UserEngine();
        callback = new CoursewareCallback();

    }

    @Override
    public String getDefaultTitle() {
        return "掌柜课件";
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_courseware);
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findView(R.id.rv);
    }

    @Override
    protected void initList() {
        userEngine.getLessonView(AccountManager.getInstance().getMemberId());
        userEngine.getLessonTeacher();

        // A staggered grid with a span count of 1 lays the items out as one vertical column.
        recyclerView.setLayoutManager
                (new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        // The second argument is null, and the two lists are the same instances the callback
        // refills.
        adapter = new CoursewareAdapter(this, null, coursewares, teachers);
        adapter.setClickListener(new CoursewareItemListener(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {

    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void onRefresh() {
        userEngine.getLessonView(AccountManager.getInstance().getMemberId());
        userEngine.getLessonTeacher();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The callback is registered on every resume but removed only in onDestroy.
        userEngine.register(callback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        userEngine.unregister(callback);
    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    @Override
    public View getScrollableContent() {
        return recyclerView;
    }


    /**
     * Each request has its own success and failure handler. Every handler calls refreshComplete,
     * so the refresh indicator stops on whichever response arrives first.
     */
    class CoursewareCallback extends UserCallback.Stub {
        @Override
        public void onGetLessonQuerySuccess(CoursewareBaseResp coursewareBaseResp) {
            super.onGetLessonQuerySuccess(coursewareBaseResp);
            refreshComplete();
            // Old lessons are cleared before copying, so a refresh replaces the list. A null or
            // empty data list leaves it empty, and the adapter is told to redraw either way.
            if (!coursewares.isEmpty()) {
                coursewares.clear();
            }

            if (coursewareBaseResp.getData() != null && coursewareBaseResp.getData().size() > 0) {
                coursewares.addAll(coursewareBaseResp.getData());
            }

            adapter.setFooterVisible(false);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onGetLessonQueryFail(int code, String message) {
            // A failure only stops the refresh indicator, and the list keeps its previous
            // contents.
            super.onGetLessonQueryFail(code, message);
            refreshComplete();
        }

        @Override
        public void onGetLessonTeacherSuccess(CoursewareTeacherBeanResp coursewareTeacherBeanResp) {
            super.onGetLessonTeacherSuccess(coursewareTeacherBeanResp);
            refreshComplete();
            // The same clear, copy and redraw steps as for lessons, applied to the teacher list.
            if (!teachers.isEmpty()) {
                teachers.clear();
            }

            if (coursewareTeacherBeanResp.getData() != null && coursewareTeacherBeanResp.getData().size() > 0) {
                teachers.addAll(coursewareTeacherBeanResp.getData());
            }

            adapter.setFooterVisible(false);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onGetLessonTeacherFail(int code, String message) {
            super.onGetLessonTeacherFail(code, message);
            refreshComplete();
        }
    }

}
