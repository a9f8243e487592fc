/*
 * Shows a growing list of member search results as swipeable rows in a RecyclerView. Callers feed
 * pages through addData and reset with clearData, and each bind fills one row from the stored
 * list. Each bind also hangs new click handlers on the row that carry the adapter and row
 * position, so they can reach the shared listener field when clicked. The swipe flag is applied to
 * the row's root SwipeMenuLayout on every bind.
 */
package com.quavibex.xqzg.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.fragment.listener.OnItemClickListener;
import com.quavibex.xqzg.model.SearchMemberBaseResp;
import com.quavibex.xqzg.utils.ImageLoader;
import com.quavibex.xqzg.widget.SwipeMenuLayout;
import com.quavibex.xqzg.widget.wnswiperecylerview.BaseRecyclerAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MemberAdapter extends BaseRecyclerAdapter {

    /**
     * Package-visible so the click handler classes can read it when a click happens; it may be
     * null.
     */
    OnItemClickListener listener;
    /**
     * Never reassigned, so the null checks below never find it null; clearData empties it rather
     * than replacing it.
     */
    private List<SearchMemberBaseResp.DataEntity.ResultEntity> members = new ArrayList<>();

    /**
     * Read only in bindMember, so a change reaches rows only when they are bound again.
     */
    private boolean swipeEnabled = true;

    /**
     * Whether rows can be swiped open to show the chat/remark/delete buttons.
     */
    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    public MemberAdapter(Context context, View footView) {
        super(context, footView);
    }

    /**
     * Appends rather than replaces, so paging keeps earlier rows; a null page is skipped but the
     * list is still refreshed.
     */
    public void addData(List<SearchMemberBaseResp.DataEntity.ResultEntity> resultEntities) {
        if (members != null && resultEntities != null)
            members.addAll(resultEntities);
        notifyDataSetChanged();
    }

    /**
     * Does not notify the RecyclerView; the next addData call does, which also shows the cleared
     * state.
     */
    public void clearData() {
        if (members != null)
            members.clear();
    }

    public List<SearchMemberBaseResp.DataEntity.ResultEntity> getMembers() {
        return members;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);

        // Reuses the order-list row layout; its root must be a SwipeMenuLayout, because bindMember
        // casts itemView to it.
        return new MemberViewHolder(inflater.inflate(R.layout.row_order_list, parent, false));
    }

    @Override
    public void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
        MemberViewHolder memberViewHolder = (MemberViewHolder) holder;
        bindMember(memberViewHolder, position);
    }

    @Override
    public int getNormalItemCount() {
        return members.size();
    }

    /**
     * All rows share one layout, so a single view type is reported.
     */
    @Override
    public int getNormalViewType(final int position) {
        return 0;
    }


    private void bindMember(MemberViewHolder holder, int position) {
        SearchMemberBaseResp.DataEntity.ResultEntity resultEntity = members.get(position);
        // The remark name wins when it is non-empty; otherwise the plain nickname is shown.
        holder.nameView.setText(TextUtils.isEmpty(resultEntity.getNicknameRemark())?resultEntity.getNickName():resultEntity.getNicknameRemark());
        // The "0.00" pattern always gives two decimals, e.g. an amount of 12.5 shows as 12.50.
        DecimalFormat df = new DecimalFormat("0.00");
        String orderTotal = df.format(resultEntity.getOrderAmount());
        holder.orderMoneyView.setText("订单金额:" + orderTotal + "元");
        holder.orderNumView.setText("订单数量:" + resultEntity.getOrdersNum() + "笔");
        holder.memberNumView.setText("邀请人数:" + resultEntity.getSubordinateCount() + "人");
        // Members cannot be deleted from this list, so the delete button is hidden on every bind
        // even though it still gets a handler.
        holder.deleteButton.setVisibility(View.GONE);
        // A null agent title makes the String switch throw NullPointerException; the catch logs it
        // and binding goes on to set the click handlers.
        try {
            if (TextUtils.isEmpty(resultEntity.getAvatar())) {
                holder.avatar.setImageResource(R.drawable.wn_portrait);
            } else {
                ImageLoader.loadAvatar(resultEntity.getAvatar(), holder.avatar, context);
            }
            // Each of the three known titles shows its own role badge; any other title hides the
            // badge.
            switch (resultEntity.getAgentTitle()) {
                case "事业合伙人":
                    holder.vipIcon.setVisibility(View.VISIBLE);
                    holder.vipIcon.setImageResource(R.drawable.user_role_farmer);
                    break;
                case "掌柜":
                    holder.vipIcon.setVisibility(View.VISIBLE);
                    holder.vipIcon.setImageResource(R.drawable.user_role_shopkeeper);
                    break;
                case "大掌柜":
                    holder.vipIcon.setVisibility(View.VISIBLE);
                    holder.vipIcon.setImageResource(R.drawable.user_role_manager);
                    break;
                default:
                    holder.vipIcon.setVisibility(View.GONE);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The content click handler is attached only if a listener exists at bind time; a listener
        // set later takes effect after the row is bound again.
        if (listener != null)
            holder.contentView.setOnClickListener(new MemberItemClickListener(this,position));
        holder.remarksButton.setOnClickListener(new MemberRemarkClickListener(this,position));
        holder.deleteButton.setOnClickListener(new ItemClickListener(this,position));
        // Every handler gets the bind-time position, which is right only until the list changes
        // without a rebind.
        holder.chatButton.setOnClickListener(new ItemClickHandler(this,position));
        ((SwipeMenuLayout) holder.itemView).setSwipeEnable(swipeEnabled);
    }

    /**
     * Caches the row's views once per inflated row so binding does not search the view tree again.
     */
    class MemberViewHolder extends RecyclerView.ViewHolder {

        private ImageView avatar;
        private ImageView vipIcon;
        private TextView nameView;
        private TextView memberNumView;
        private TextView orderMoneyView;
        private TextView orderNumView;
        private LinearLayout contentView;
        private TextView chatButton;
        private TextView remarksButton;
        private TextView deleteButton;

        public MemberViewHolder(View itemView) {
            super(itemView);

            avatar = (ImageView) itemView.findViewById(R.id.civ);
            vipIcon = (ImageView) itemView.findViewById(R.id.civ_vip);
            nameView = (TextView) itemView.findViewById(R.id.order_list_name);
            memberNumView = (TextView) itemView.findViewById(R.id.order_list_num);
            orderMoneyView = (TextView) itemView.findViewById(R.id.order_money);
            orderNumView = (TextView) itemView.findViewById(R.id.order_num);
            contentView = (LinearLayout) itemView.findViewById(R.id.smContentView);
            chatButton = (TextView) itemView.findViewById(R.id.chat);
            remarksButton = (TextView) itemView.findViewById(R.id.btRemarks);
            deleteButton = (TextView) itemView.findViewById(R.id.btDelete);
        }

    }

}
