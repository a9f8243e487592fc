/*
 * Feeds an expandable list with one group per logistics entry and one child per trace line inside
 * that entry. Groups show the logistic number, an arrow for the expanded state and a copy control
 * wired to a CopyClickListener. Children draw a timeline in which the first trace is highlighted
 * as newest and the connector lines are trimmed at the two ends. Rows are reused through
 * convertView, and their child views are looked up through ViewCache. The list passed to the
 * constructor is kept as it is and read directly, not copied.
 */
package com.quavibex.xqzg.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.model.LogisticsTrace;
import com.quavibex.xqzg.network.resp.GetLogisticsResp;

import java.util.List;

/**
 * 物流适配器
 */
public class LogisticsAdapter extends BaseExpandableListAdapter {
    /**
     * Package-visible so CopyClickListener can read it on each click.
     */
    OnCopyListener listener;
    private Context context;
    /**
     * May be null; getGroupCount and getChildrenCount then report zero.
     */
    private List<GetLogisticsResp.DataEntity.LogisticsInfoListEntity> logistics;

    public LogisticsAdapter(Context context, List<GetLogisticsResp.DataEntity.LogisticsInfoListEntity> logistics){
            this.context = context;
            this.logistics = logistics;
    }

    @Override
    public int getGroupCount() {
        return logistics != null?logistics.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns zero for a null or empty list; otherwise it returns the size of that group's
        // trace list.
        return logistics != null&&logistics.size()>0?logistics.get(groupPosition).getLogstics().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupItem(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildItem(groupPosition, childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every id is zero and hasStableIds is false, so the list cannot use ids to track groups
        // or children across data changes.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    public void setListener(OnCopyListener listener){
        this.listener = listener;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
       // Inflated with a null parent, so the layout root's own layout params are not applied; a
       // recycled convertView skips the inflate.
       if (convertView == null)convertView = LayoutInflater.from(context).inflate(R.layout.listgroupitem_logistics, null);
       final GetLogisticsResp.DataEntity.LogisticsInfoListEntity logistic = getGroupItem(groupPosition);
        TextView orderNo = (TextView) ViewCache.findCachedView(convertView, R.id.logistics_no);
        TextView copy = (TextView) ViewCache.findCachedView(convertView, R.id.copy_number);

        orderNo.setText(logistic.getLogisticNo());

        ImageView expandBtn = (ImageView) ViewCache.findCachedView(convertView, R.id.expand_btn);
        // The vertical line is first reset to visible, then hidden for a collapsed group whose
        // position is within the group count.
        ViewCache.findCachedView(convertView, R.id.vline).setVisibility(View.VISIBLE);
        if (isExpanded) {
            expandBtn.setImageResource(R.drawable.btn_arrow_down);
        } else {
            if (groupPosition < getGroupCount()) ViewCache.findCachedView(convertView, R.id.vline).setVisibility(View.GONE);
            expandBtn.setImageResource(R.drawable.btn_arrow_right);
        }
        // A new copy listener is set on every call so it carries this group's entry.
        copy.setOnClickListener(new CopyClickListener(this,logistic));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
       if (convertView == null) convertView = LayoutInflater.from(context).inflate(R.layout.listitem_logistics, null);

        LogisticsTrace orderString = getChildItem(groupPosition, childPosition);

        TextView title = (TextView) ViewCache.findCachedView(convertView, R.id.title);
        TextView time = (TextView) ViewCache.findCachedView(convertView, R.id.time);
        ImageView imgLeft = (ImageView) ViewCache.findCachedView(convertView, R.id.left_img);
        ImageView imgNew = (ImageView) ViewCache.findCachedView(convertView, R.id.iv_newlogis);

        title.setText(orderString.getContext());

        // A null or empty time hides the time view. Both branches set visibility because a
        // recycled view may carry either state.
        if (TextUtils.isEmpty(orderString.getTime())) {
            time.setVisibility(View.GONE);
        } else {
            time.setVisibility(View.VISIBLE);
            time.setText(orderString.getTime());
        }

        View lineTop = ViewCache.findCachedView(convertView, R.id.linetop);
        View lineBottom = ViewCache.findCachedView(convertView, R.id.linebottom);
        // Index 0 gets the new marker, the highlight color and the active icon. Every later index
        // gets black text, the passed icon and a hidden marker.
        if (childPosition == 0) // 从第二个节点开始都不是新的物流信息了
        {
            imgNew.setVisibility(View.VISIBLE);
            imgLeft.setImageResource(R.drawable.icon_wn_logistics);
            title.setTextColor(this.context.getResources().getColor(R.color.colorC8));
            time.setTextColor(this.context.getResources().getColor(R.color.colorC8));
        } else {
            imgNew.setVisibility(View.INVISIBLE);
            title.setTextColor(this.context.getResources().getColor(R.color.textview_black));
            time.setTextColor(this.context.getResources().getColor(R.color.textview_black));
            imgLeft.setImageResource(R.drawable.icon_wn_logistic_ed);
        }
        // Timeline connectors: the first child hides the top line, the last hides the bottom and
        // vertical lines, and middle children show all three. With 3 traces, index 0 takes the
        // first branch, 2 the last and 1 the middle. A single trace matches only the first branch,
        // so its bottom line stays visible.
        if (childPosition == 0) {
            lineTop.setVisibility(View.INVISIBLE);
            lineBottom.setVisibility(View.VISIBLE);
            ViewCache.findCachedView(convertView, R.id.vline).setVisibility(View.VISIBLE);
        } else if (childPosition == getChildrenCount(groupPosition) - 1) {
            lineTop.setVisibility(View.VISIBLE);
            lineBottom.setVisibility(View.INVISIBLE);
            ViewCache.findCachedView(convertView, R.id.vline).setVisibility(View.INVISIBLE);
        } else {
            lineTop.setVisibility(View.VISIBLE);
            lineBottom.setVisibility(View.VISIBLE);
            ViewCache.findCachedView(convertView, R.id.vline).setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are never selectable, so a tap on a trace row is not reported as a child click.
        return false;
    }
    /**
     * Receives the logistic number of the group whose copy control was tapped.
     */
    public interface OnCopyListener{
        public void onCopy(String s);
    }

    /**
     * Performs no null or bounds check; positions must be below getGroupCount.
     */
    public GetLogisticsResp.DataEntity.LogisticsInfoListEntity getGroupItem(int position){
        return logistics.get(position);
    }

    /**
     * Reads the group first, then its trace list; both indexes must be in range.
     */
    public LogisticsTrace getChildItem(int groupPosition, int childPosition){
        return logistics.get(groupPosition).getLogstics().get(childPosition);

    }

}
