/*
 * Feeds a RecyclerView with up to three row kinds: one banner row holding a ViewPager over
 * topItems, one heading row, and one row per teacher from teacherItems. getNormalItemCount and
 * getNormalViewType fix which kind sits at each position. onBindNormalViewHolder then shifts a
 * position back to a teacher index by the number of rows above it. The banner row is wired to
 * listener classes that share this adapter and its TopHolder: page changes write currentPage,
 * banner and teacher clicks go to clickListener, and touches on the header are handed to the
 * pager.
 */
package com.quavibex.xqzg.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.fragment.listener.OnItemClickListener;
import com.quavibex.xqzg.model.CoursewareBaseResp;
import com.quavibex.xqzg.model.CoursewareTeacherBeanResp;
import com.quavibex.xqzg.utils.DeviceUtil;
import com.quavibex.xqzg.utils.ImageLoader;
import com.quavibex.xqzg.widget.viewpager.BannerPagerAdapter;
import com.quavibex.xqzg.widget.wnswiperecylerview.BaseRecyclerAdapter;

import java.util.ArrayList;

public class CoursewareAdapter extends BaseRecyclerAdapter {
    /**
     * Replaced with a new BannerPagerAdapter each time the banner row is bound, so it holds only
     * the latest one.
     */
    private BannerPagerAdapter pagerAdapter;
    /**
     * Read by CoursewareTopClickListener and TeacherClickListener at click time; while it is null,
     * clicks on banners and teachers do nothing.
     */
    OnItemClickListener clickListener;

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Index of the banner page last selected, written by CoursewarePageChangeListener on each page
     * change.
     */
    public int currentPage;
    private Context context;

    private ArrayList<CoursewareTeacherBeanResp.DataEntity> teacherItems;
    private ArrayList<CoursewareBaseResp.DataEntity> topItems; // 轮播图

    public CoursewareAdapter(Context context, View view, ArrayList<CoursewareBaseResp.DataEntity> topItems, ArrayList<CoursewareTeacherBeanResp.DataEntity> teacherItems) {
        super(context, view);
        this.context = context;
        this.topItems = topItems;
        this.teacherItems = teacherItems;
    }


    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        // An unknown viewType would leave this null, but getNormalViewType only returns 1, 2 or 3.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 1:
                View layout = LayoutInflater.from(context).inflate(R.layout.row_courseware_top, parent, false);
                View viewPager = layout.findViewById(R.id.view_pager);
                ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
                // The pager is made narrower than the screen by DeviceUtil.dipToPx(context, 50).
                // The cast requires context to be an Activity, or it throws ClassCastException.
                layoutParams.width = DeviceUtil.getScreenSize((Activity) context)[0] - DeviceUtil.dipToPx(context, 50);
                viewPager.setLayoutParams(layoutParams);
                holder = new TopHolder(layout);
                break;
            case 2:
                holder = new TeacherHolder(LayoutInflater.from(context).inflate(R.layout.row_coursseware_content, parent, false));
                break;
            case 3:
                holder = new TextHolder(LayoutInflater.from(context).inflate(R.layout.row_coure_tv, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getNormalViewType(position);
        switch (type) {
            case 1:
                bindTopHolder(position, (TopHolder) holder);
                break;
            case 2:
                // Teacher rows start after the heading, and after the banner when there is one.
                // With banners, position 2 maps to teacher 0; without them, position 1 does.
                bindTeacherHolder((topItems.isEmpty() ? position - 1 : position - 2), (TeacherHolder) holder);
                break;
            case 3:
                // bindTextHolder does not use the index passed here.
                bindTextHolder((topItems.isEmpty() ? position : position - 1), (TextHolder) holder);
                break;
        }

    }

    private void bindTopHolder(final int position, final TopHolder holder) {
        if (!topItems.isEmpty()) {
            // A limit equal to the banner count keeps every banner page alive on either side of
            // the current one, so swiping does not rebuild pages.
            holder.viewPager.setOffscreenPageLimit((topItems.size()));
        }
        holder.viewPager.setPageMargin(context.getResources().getDimensionPixelSize(R.dimen.basic_margin_10));

        if (!topItems.isEmpty()) {
            // The pager adapter is set only when there are banners; getNormalViewType never
            // returns type 1 when topItems is empty.
            pagerAdapter = new BannerPagerAdapter(context, topItems);
            pagerAdapter.setItemClickListener(new CoursewareTopClickListener(this, holder));
            holder.viewPager.setAdapter(pagerAdapter);
        }
        // Page and touch listeners are attached on every bind, each new one tied to this holder.
        holder.viewPager.setOnPageChangeListener(new CoursewarePageChangeListener(this, holder));
        // touches on the header area are forwarded to the pager
        holder.topLayout.setOnTouchListener(new CoursewareTopTouchListener(this, holder));

    }

    private void bindTeacherHolder(final int position, final TeacherHolder holder) {
        // position is already a teacher index, 0 to teacherItems.size() - 1, after the offset
        // applied in onBindNormalViewHolder.
        CoursewareTeacherBeanResp.DataEntity teacherData = teacherItems.get(position);
        ImageLoader.display(teacherData.getImageUrl(), holder.icon, context);
        holder.name.setText(teacherData.getName());
        holder.level.setText(teacherData.getHonor());
        holder.specialty.setText(teacherData.getSkill());
        holder.classText.setText(teacherData.getSummary());
        // A new listener per bind captures this teacher index and the holder, whose icon it
        // reports as the clicked view.
        holder.itemView.setOnClickListener(new TeacherClickListener(this, holder, position));
    }

    private void bindTextHolder(final int position, TextHolder holder) {
        // Every heading row shows the same fixed text.
        holder.text.setText("明星讲师");
    }


    @Override
    public int getNormalItemCount() {
        // There is one banner row however many banners exist, and the teacher part adds a heading
        // row. Example: 4 banners and 3 teachers give 1 + 4 = 5 rows; no banners and no teachers
        // give 0.
        int topSize = (topItems.isEmpty() ? 0 : 1);
        int teacherSize = (teacherItems.isEmpty() ? 0 : teacherItems.size() + 1);
        return topSize + teacherSize;
    }

    @Override
    public int getNormalViewType(int position) {
        // Position 0 is the banner when there are banners. The heading follows at 0 or 1, and only
        // when at least one teacher exists. Every other position is a teacher row.
        if (!topItems.isEmpty() && position == 0) {
            return 1;
        } else if (teacherItems.size() >= 1 && (((topItems.isEmpty()) && position == 0) || ((!topItems.isEmpty()) && position == 1))) {
            return 3;
        } else {
            return 2;
        }
    }


    /**
     * Holds the banner pager and the layout whose touches are forwarded to it.
     */
    class TopHolder extends RecyclerView.ViewHolder {
        ViewPager viewPager;
        RelativeLayout topLayout;

        public TopHolder(View itemView) {
            super(itemView);
            viewPager = (ViewPager) itemView.findViewById(R.id.view_pager);
            topLayout = (RelativeLayout) itemView.findViewById(R.id.row_top_rl);
        }
    }

    class TeacherHolder extends RecyclerView.ViewHolder {
        private TextView name;
        ImageView icon;
        private TextView level;
        private TextView specialty;
        private TextView classText;

        public TeacherHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.coursseware_icon);
            name = (TextView) itemView.findViewById(R.id.coursseware_name);
            level = (TextView) itemView.findViewById(R.id.coursseware_level);
            specialty = (TextView) itemView.findViewById(R.id.coursseware_specialty);
            classText = (TextView) itemView.findViewById(R.id.coursseware_class);
        }
    }

    class TextHolder extends RecyclerView.ViewHolder {
        private TextView text;

        public TextHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.row_tv);
        }
    }

}
