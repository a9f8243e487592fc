/*
 * Shows a grid of function tiles from a caller-supplied list of CareerItemBean. Each tile is a
 * square one third of the screen wide, with a name, an icon and an optional unread badge. The host
 * of each item's action URL decides the badge and is handed to FunctionItemClickListener. That
 * listener reads clickListener, userInfo and the base context straight from this adapter, so
 * setUserInfo and setOnFunctionClickListener must run before a click for those paths to act.
 */
package com.quavibex.xqzg.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.model.CareerItemBean;
import com.quavibex.xqzg.model.RCUserInfo;
import com.quavibex.xqzg.utils.DeviceUtil;
import com.quavibex.xqzg.utils.ImageLoader;
import com.quavibex.xqzg.widget.wnswiperecylerview.BaseRecyclerAdapter;

import java.util.List;

public class FunctionAdapter extends BaseRecyclerAdapter {

    private List<CareerItemBean> items;
    /**
     * Package-visible so FunctionItemClickListener can call it for the "wnAssistant" host.
     */
    OnFunctionClickListener clickListener;
    /**
     * Stays null until setUserInfo. While it is null, a tap on the "wnTutor" tile does nothing.
     */
    RCUserInfo userInfo;

    public FunctionAdapter(Context context, View footView, List<CareerItemBean> items) {
        super(context, footView);
        this.items = items;
    }

    public void setOnFunctionClickListener(OnFunctionClickListener listener) {
        this.clickListener = listener;
    }

    public void setUserInfo(RCUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attach set to false gives itemView layout params,
        // which bindItem then resizes.
        return new FunctionViewHolder(LayoutInflater.from(context).inflate(R.layout.row_career_item, parent, false));
    }

    @Override
    public void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((FunctionViewHolder)holder, position);
    }

    @Override
    public int getNormalItemCount() {
        // items is used as passed and must not be null.
        return items.size();
    }

    @Override
    public int getNormalViewType(int position) {
        return 0;
    }

    private void bindItem(FunctionViewHolder holder, final int position) {
        final CareerItemBean bean = items.get(position);
        // The width is shared among three columns after 3dp is taken off. Example: a 1080px screen
        // at density 3 gives (1080 - 9) / 3 = 357px per tile, with integer division dropping any
        // remainder.
        int itemWidth = (DeviceUtil.getScreenWidth(context) - DeviceUtil.dipToPx(context, 3)) / 3;
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        params.width = itemWidth;
        params.height = itemWidth;
        holder.itemView.setLayoutParams(params);
        holder.nameText.setText(bean.getActionName());
        ImageLoader.loadIconImage(bean.getImgUrl(), holder.iconImage, context);
        // The badge is hidden first because holders are recycled. Only the two message hosts below
        // turn it back on.
        holder.unreadText.setVisibility(View.GONE);
        if(!TextUtils.isEmpty(bean.getActionUrl())) {
            Uri uri = Uri.parse(bean.getActionUrl());
            String host = uri.getHost();
            // A count above 99 shows "99+". For example, 150 shows "99+" and 7 shows "7".
            if ("wnMessageCenter".equals(host)) {
                if (bean.getUnReadCount() > 0) {
                    holder.unreadText.setVisibility(View.VISIBLE);
                    String text = "" + bean.getUnReadCount();
                    if (bean.getUnReadCount() > 99)
                        text = "99+";
                    holder.unreadText.setText(text);
                } else {
                    holder.unreadText.setVisibility(View.GONE);
                }
            } else if ("wnMsgSystem".equals(host)) {
                if (bean.getUnReadCount() > 0) {
                    holder.unreadText.setVisibility(View.VISIBLE);
                    String text = "" + bean.getUnReadCount();
                    if (bean.getUnReadCount() > 99)
                        text = "99+";
                    holder.unreadText.setText(text);
                }
            }
            // Items with an empty action URL get no listener from this bind, so a recycled holder
            // may keep an earlier item's listener.
            holder.itemView.setOnClickListener(new FunctionItemClickListener(this, host, bean));
        } else
            holder.unreadText.setVisibility(View.GONE);
    }

    class FunctionViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private ImageView iconImage;
        private ImageView newImage;
        private TextView unreadText;
        public FunctionViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.function_name);
            unreadText = (TextView) itemView.findViewById(R.id.function_unread);
            newImage = (ImageView) itemView.findViewById(R.id.function_new);
            iconImage = (ImageView) itemView.findViewById(R.id.img_function);
        }
    }

    /**
     * Called with the URL host string, not with the display name.
     */
    public interface OnFunctionClickListener {
        public void onFunctionClick(String functionName);
    }

}
