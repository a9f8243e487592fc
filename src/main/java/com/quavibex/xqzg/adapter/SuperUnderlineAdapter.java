/*
 * Lists a manager's subordinate users below two fixed rows. Position 0 shows the supplied header
 * view, position 1 a summary row with the order count and amount from superInfo, and each later
 * position one user from underlineUsers at index position minus 2. Each user row is a swipeable
 * layout whose content, remarks, delete and chat views get their own click listeners, all
 * reporting to itemListener with that same minus-2 index. The package-private fields are read by
 * those listener classes and by OpenOrderManagerListener when they fire, so values set after
 * binding still take effect.
 */
package com.quavibex.xqzg.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.fragment.listener.OnItemClickListener;
import com.quavibex.xqzg.network.resp.GetSuperInfoResp;
import com.quavibex.xqzg.network.resp.GetSuperUnderlineResp;
import com.quavibex.xqzg.utils.ImageLoader;
import com.quavibex.xqzg.widget.SwipeMenuLayout;
import com.quavibex.xqzg.widget.SwipeMenuRecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 超级经理人下级用户 Adapter
 */
public class SuperUnderlineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Wrapped as-is at position 0 and never bound.
     */
    private View headerView;
    Context context;
    // 是否打开滑动菜单
    private boolean swipeEnable;

    /**
     * These profile values come from the constructor and are carried unchanged into the
     * order-manager screen as intent extras.
     */
    int agent;
    int memberId;
    String nickName;
    String avatar;
    String role;
    // 下级用户
    private ArrayList<GetSuperUnderlineResp.DataEntity.UnderlineUser> underlineUsers;

    /**
     * Optional; when set, its open and close interpolators are copied onto each user row.
     */
    private SwipeMenuRecyclerView swipeRecyclerView;
    OnItemClickListener itemListener;

    /**
     * Assigned when the summary row's holder is constructed, so it stays null until position 1 has
     * been created.
     */
    public View userFuncLayout;
    private GetSuperInfoResp.SuperInfoBean superInfo;
    /**
     * Sent on as an extra by OpenOrderManagerListener; stays 0 until setUnderlineCount is called.
     */
    int underlineCount;

    public View getUserFuncLayout() {
        return userFuncLayout;
    }

    public void setSuperInfo(GetSuperInfoResp.SuperInfoBean superInfo) {
        this.superInfo = superInfo;
    }

    public void setSwipeRecyclerView(SwipeMenuRecyclerView swipeRecyclerView) {
        this.swipeRecyclerView = swipeRecyclerView;
    }

    public void setUnderlineCount(int underlineCount) {
        this.underlineCount = underlineCount;
    }

    public void setItemListener(OnItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    public SuperUnderlineAdapter(Context context, View headerView, ArrayList<GetSuperUnderlineResp.DataEntity.UnderlineUser> underlineUsers, String role, String nickName, String avatar, int memberId, int agent, boolean swipeEnable) {
        this.context = context;
        this.underlineUsers = underlineUsers;
        this.role = role;
        this.nickName = nickName;
        this.avatar = avatar;
        this.memberId = memberId;
        this.agent = agent;
        this.swipeEnable = swipeEnable;
        this.headerView = headerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types come from getItemViewType: 1 is the header, 2 the summary and 3 a user row.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 1:
                // The same header view instance backs the type-1 holder.
                holder = new EmptyViewHolder(headerView);
                break;
            case 2:
                holder = new SuperFuncViewHolder(LayoutInflater.from(context).inflate(R.layout.view_super_user_func, parent, false));
                break;
            case 3:
                holder = new UserViewHolder(LayoutInflater.from(context).inflate(R.layout.row_order_list, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Type 1 has no case, so the header keeps whatever content the caller gave it.
        switch (getItemViewType(position)) {
            case 2:
                bindSuperFuncHolder((SuperFuncViewHolder) holder, position);
                break;
            case 3:
                bindUserHolder((UserViewHolder) holder, position);
                break;
        }
    }


    private void bindSuperFuncHolder(final SuperFuncViewHolder holder, int position) {
        // With no superInfo yet, the summary texts keep their current values, but the detail click
        // is still wired.
        if (superInfo != null) {
            holder.amountView.setText(String.valueOf(superInfo.getCount()));
            // Always two decimals, e.g. 1234.5 becomes "1234.50".
            String result = new DecimalFormat("0.00").format(superInfo.getAmount());
            holder.priceView.setText(result);
        }
        holder.detailLayout.setOnClickListener(new OpenOrderManagerListener(this));
    }


    private void bindUserHolder(final UserViewHolder holder, int position) {
        // Positions 0 and 1 are the fixed rows, so position 2 maps to the first user.
        GetSuperUnderlineResp.DataEntity.UnderlineUser user = underlineUsers.get(position - 2);
        // A remark replaces the user's nickname whenever it is non-null; only null falls back to
        // the nickname.
        holder.nameView.setText(user.getNicknameRemark() == null ?   user.getNickName():user.getNicknameRemark());

        DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
        String result = decimalFormat.format(user.getOrderAmount());
        holder.orderAmountView.setText("订单金额:"+result+"元");
        holder.orderCountView.setText("订单数量:"+user.getOrderCount()+"笔");
        holder.subordinateView.setText("管理人数:"+user.getSubordinateCount()+"人");
        // A null agent title makes the string switch throw; the catch logs it after the avatar
        // call has already run.
        try {
            ImageLoader.displayAvatar(user.getAvatar(), holder.avatarView, context);
            switch (user.getAgentTitle()) {
                case "事业合伙人":
                    // 事业合伙人
                    holder.roleIconView.setVisibility(View.VISIBLE);
                    holder.roleIconView.setImageResource(R.drawable.user_role_farmer);
                    break;
                case "大掌柜":
                    // 大掌柜
                    holder.roleIconView.setVisibility(View.VISIBLE);
                    holder.roleIconView.setImageResource(R.drawable.user_role_manager);
                    break;
                case "掌柜":
                    // 掌柜
                    holder.roleIconView.setVisibility(View.VISIBLE);
                    holder.roleIconView.setImageResource(R.drawable.user_role_shopkeeper);
                    break;
                // Any title other than the three listed hides the icon, which also clears an icon
                // shown by a reused row.
                default:
                    holder.roleIconView.setVisibility(View.GONE);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 点击下级用户
        if (itemListener != null) {
            holder.swipeContent.setOnClickListener(new SwipeContentClickListener(this, holder));
        }
        // 点击备注
        holder.remarksView.setOnClickListener(new RemarksClickListener(this, holder));
        // 点击删除
        holder.deleteView.setOnClickListener(new DeleteClickListener(this, holder));
        // 点击聊天
        holder.chatView.setOnClickListener(new ChatClickListener(this, holder));

        // 设置是否可以滑动
        SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) holder.itemView;
        // The cast above requires the row layout's root to be a SwipeMenuLayout, and the same
        // swipeEnable flag applies to every user row.
        swipeMenuLayout.setSwipeEnable(swipeEnable);

        // Swipe Menu
        if (swipeRecyclerView != null){
            // Rows take the list's interpolators so every row opens and closes with the same
            // animation.
            swipeMenuLayout.setOpenInterpolator(swipeRecyclerView.getOpenInterpolator());
            swipeMenuLayout.setCloseInterpolator(swipeRecyclerView.getCloseInterpolator());
            swipeRecyclerView.setSwipeDirection(1);
        }
    }


    /**
     * Holds the summary row; binding uses the amount, price and detail views, and the constructor
     * also publishes userFuncLayout to the adapter.
     */
    class SuperFuncViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout amountLayout;
        private RelativeLayout priceLayout;
        private TextView amountView;
        private TextView priceView;
        private RelativeLayout detailLayout;

        public SuperFuncViewHolder(View itemView) {
            super(itemView);
            amountLayout = (RelativeLayout) itemView.findViewById(R.id.super_order_amount_rl);
            amountView = (TextView) itemView.findViewById(R.id.super_order_amount);
            priceLayout = (RelativeLayout) itemView.findViewById(R.id.super_order_price_rl);
            priceView = (TextView) itemView.findViewById(R.id.super_order_price);
            detailLayout = (RelativeLayout) itemView.findViewById(R.id.super_order_detail_rl);
            // Writes the outer adapter's field, so the adapter exposes the layout of the most
            // recently created summary holder.
            userFuncLayout = (LinearLayout) itemView.findViewById(R.id.super_user_func_ll);
        }
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
    /**
     * Row for one subordinate user: swipeContent is the tappable front part, and remarks, delete
     * and chat are the menu buttons.
     */
    class UserViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout swipeContent;
        private TextView deleteView;
        private ImageView avatarView;
        private ImageView roleIconView;
        private TextView nameView;
        private TextView subordinateView;
        private TextView orderCountView;
        private TextView orderAmountView;
        private TextView chatView;
        private TextView remarksView;

        public UserViewHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.civ);
            roleIconView = (ImageView) itemView.findViewById(R.id.civ_vip);
            nameView = (TextView) itemView.findViewById(R.id.order_list_name);
            subordinateView = (TextView) itemView.findViewById(R.id.order_list_num);
            orderAmountView = (TextView) itemView.findViewById(R.id.order_money);
            orderCountView = (TextView) itemView.findViewById(R.id.order_num);
            swipeContent=(LinearLayout)itemView.findViewById(R.id.smContentView);
            chatView=(TextView)itemView.findViewById(R.id.chat);
            remarksView=(TextView)itemView.findViewById(R.id.btRemarks);
            deleteView =(TextView)itemView.findViewById(R.id.btDelete);
        }
    }

    @Override
    public int getItemCount() {
        // Two fixed rows plus one per user, e.g. 3 users give 5 items; an empty list still shows
        // the header and summary.
        return underlineUsers.size()+2;
    }

    @Override
    public int getItemViewType(int position) {

        // Only positions 0 and 1 are special; every position from 2 on is a user row.
        if (position == 0) {
            return 1;
        } else if (position == 1) {
            return 2;
        } else {
            return 3;
        }
    }
}
