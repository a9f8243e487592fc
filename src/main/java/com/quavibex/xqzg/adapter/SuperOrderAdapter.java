/*
 * Shows one row per order in a RecyclerView. The first item of each order supplies the picture,
 * name and quantity; the order itself supplies the time, buyer, amount, reward and status. The
 * reward cell shows the profit figure, or the order-type tip with its label hidden when the profit
 * is 0. Numeric status codes become Chinese status texts. A tap on a row reaches clickListener
 * with the row position through SuperOrderClickListener.
 */
package com.quavibex.xqzg.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.fragment.listener.OnItemClickListener;
import com.quavibex.xqzg.model.SuperOrderBean;
import com.quavibex.xqzg.model.SuperOrderItemBean;
import com.quavibex.xqzg.utils.DateUtils;
import com.quavibex.xqzg.utils.ImageLoader;
import com.quavibex.xqzg.widget.wnswiperecylerview.BaseRecyclerAdapter;

import java.util.List;

public class SuperOrderAdapter extends BaseRecyclerAdapter {
    /**
     * Kept by reference from the constructor; the caller owns it and must notify the adapter after
     * changing it.
     */
    private List<SuperOrderBean> orders;
    /**
     * Read by SuperOrderClickListener each time a row is tapped.
     */
    OnItemClickListener clickListener;

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public SuperOrderAdapter(Context context, List<SuperOrderBean> beens) {
        // No view is given to the base adapter.
        super(context, null);
        orders = beens;
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        return new SuperOrderHolder(LayoutInflater.from(context).inflate(R.layout.row_super_user, parent, false));
    }

    @Override
    public void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindOrder(position, (SuperOrderHolder) holder);
    }


    @Override
    public int getNormalItemCount() {
        return orders.size();
    }

    @Override
    public int getNormalViewType(int position) {
        return 0;
    }


    private void bindOrder(int position, SuperOrderHolder holder) {
        String state = "";    // 状态
        SuperOrderBean bean = orders.get(position);
        // Only the first order item is shown; an order with an empty item list throws
        // IndexOutOfBoundsException here.
        SuperOrderItemBean item = bean.getOrderItemList().get(0);
        ImageLoader.display(item.getImage(), holder.image, context);
        holder.goodName.setText(" " + item.getName());   // 商品名称
        holder.time.setText(" " + DateUtils.formatEpochSeconds(bean.getCreateTime())); // 交易时间
        holder.buyerName.setText(" " + bean.getShipName());   // 买家姓名
        holder.goodNum.setText(" " + item.getNum());  // 商品数量

        holder.money.setText(" " + bean.getOrderAmount());  // 成交金额
        // 收益
        if (bean.getRewardProfit() == 0) {
            holder.rewardName.setVisibility(View.GONE);
            holder.reward.setText(bean.getOrderTypeTips());
        } else {
            holder.rewardName.setVisibility(View.VISIBLE);
            holder.reward.setText(" " + bean.getRewardProfit());
        }
        // 状态
        switch (bean.getStatus()) {
            case 0:
                state = "等待买家付款";
                break;
            case 2:
                state = "等待商家接单";
                break;
            case 3:
                state = "等待商家发货";
                break;
            case 5:
                state = "商家已发货";
                break;
            case 6:
                state = "交易成功";
                break;
            case 7:
                state = "交易成功";
                break;
            case 8:
                state = "交易关闭";
                // A refundStatus of 2 switches the closed text to its pending-refund form.
                if (bean.getRefundStatus() == 2) {
                    state = "交易关闭·待退款";
                }
                break;
            case 9:
                state = "交易关闭";
                if (bean.getRefundStatus() == 2) {
                    state = "交易关闭·待退款";
                }
                break;
        }
        holder.state.setText(" " + state);

        // The listener is attached only if clickListener was set before this row was bound.
        if (clickListener != null) {
            // 事件
            holder.container.setOnClickListener(new SuperOrderClickListener(this, position));
        }
    }


    /**
     * Holds the row container, which receives the tap, and the views filled by bindOrder.
     */
    class SuperOrderHolder extends RecyclerView.ViewHolder {
        View container;
        ImageView image;
        TextView goodName, time, buyerName, goodNum, money, state, reward, rewardName;


        public SuperOrderHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.item);
            image = (ImageView) itemView.findViewById(R.id.row_super_image);
            time = (TextView) itemView.findViewById(R.id.row_super_time);
            goodName = (TextView) itemView.findViewById(R.id.row_super_goodName);
            buyerName = (TextView) itemView.findViewById(R.id.row_super_name);
            goodNum = (TextView) itemView.findViewById(R.id.row_super_goodNum);
            money = (TextView) itemView.findViewById(R.id.row_super_money);
            reward = (TextView) itemView.findViewById(R.id.row_super_reward);
            state = (TextView) itemView.findViewById(R.id.row_super_state);
            rewardName = (TextView) itemView.findViewById(R.id.row_super_reward_name);

        }
    }
}
