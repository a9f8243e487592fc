/*
 * Lists rebate balance entries in a RecyclerView with no footer. Pages come in through addData and
 * are removed with clearData. Each bind shows a fixed title, the entry's date and a coloured
 * positive amount. When the entry has a refund amount, it also shows a status label and a negative
 * refund line. The status label comes from the entry's own type name or, failing that, from
 * getStatusText. Tapping a row hands its bean to PreBalanceClickListener.
 */
package com.quavibex.xqzg.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.model.PreBalanceDetailBean;
import com.quavibex.xqzg.utils.DateUtils;
import com.quavibex.xqzg.widget.wnswiperecylerview.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PreBalanceAdapter extends BaseRecyclerAdapter {
    /**
     * Created in the constructor and never replaced, so it is never null during binding.
     */
    private List<PreBalanceDetailBean.PreBalanceBean> beans;
    public PreBalanceAdapter(Context context) {
        super(context, null);
        initList();
    }

    private void initList() {
        beans = new ArrayList<>();
    }

    /**
     * Appends and refreshes; shops must not be null, because addAll throws on null.
     */
    public void addData(List<PreBalanceDetailBean.PreBalanceBean> shops) {
        beans.addAll(shops);
        notifyDataSetChanged();
    }

    /**
     * Does not notify the RecyclerView; the following addData call triggers the refresh.
     */
    public void clearData() {
        if (beans != null) {
            beans.clear();
        }
    }

    private void bindItem(final PreBalanceViewHolder holder, final int pos) {
        PreBalanceDetailBean.PreBalanceBean bean = beans.get(pos);
        // A null entry leaves the row's views as they were and attaches no click handler.
        if (bean == null) {
            return;
        }
        holder.titleView.setText("返利收入");
        holder.dateView.setText(DateUtils.formatEpochSeconds(bean.getCreateTime()));
        // The amount is shown as given with a "+" prefix, and the whole text, sign included, takes
        // colour C10.
        String amount = "+" + bean.getAmount();
        SpannableString spannableString = new SpannableString(amount);
        spannableString.setSpan(new ForegroundColorSpan(
                context.getResources().getColor(R.color.colorC10)), 0, amount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.amountView.setText(spannableString);

        // Both refund views are set VISIBLE or GONE on every bind, so a recycled row never keeps
        // an earlier refund line.
        if (bean.getRefundAmount() > 0) {
            holder.statusView.setVisibility(View.VISIBLE);
            holder.balanceView.setVisibility(View.VISIBLE);
            // A type name sent with the entry takes priority over the local operate-type labels.
            if (TextUtils.isEmpty(bean.getOperateTypeName())) {
                holder.statusView.setText(getStatusText(bean.getOperateType(), bean.getRefundAmount()));
            } else {
                holder.statusView.setText(bean.getOperateTypeName());
            }
            holder.balanceView.setText("-" + bean.getRefundAmount());
        } else {
            holder.statusView.setVisibility(View.GONE);
            holder.balanceView.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new PreBalanceClickListener(this,bean));
    }

    /**
     * Maps an operate type code to a label. Unknown codes share case 3's rebate label because
     * default sits directly above it. For example, 99 gives the rebate label. Type 7 gives the
     * refund label whenever refundAmount is positive, which is always so for the call in bindItem.
     */
    private String getStatusText(int operateType, float refundAmount) {
        String status;
        switch (operateType) {
            case 0:
                status = "充值转入";
                break;

            case 1:
                status = "提现转出";
                break;

            case 2:
                status = "消费购物";
                break;

            default:
            case 3:
                status = "返利收入";
                break;

            case 4:
                status = "提现";
                break;

            case 5:
                status = "订单退款支出";
                break;

            case 6:
                status = "订单退款收入";
                break;

            case 7:
                status = "返利收入";
                if (refundAmount > 0) {
                    status = "订单退款";
                }
                break;

            case 8:
                status = "提现失败";
                break;
        }
        return status;
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(final ViewGroup parent, final int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with a null parent drops the layout_* attributes of the item's root, so
        // RecyclerView's default layout params apply instead.
        return new PreBalanceViewHolder(inflater.inflate(R.layout.activity_pre_balance_detail_item, null));
    }

    @Override
    public void onBindNormalViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        PreBalanceViewHolder preBalanceHolder = (PreBalanceViewHolder) holder;
        bindItem(preBalanceHolder, position);
    }

    @Override
    public int getNormalItemCount() {
        return beans.size();
    }

    /**
     * All rows share one layout, so a single view type is reported.
     */
    @Override
    public int getNormalViewType(final int position) {
        return 0;
    }

     class PreBalanceViewHolder extends RecyclerView.ViewHolder {
        TextView titleView, dateView, amountView, statusView, balanceView;

        public PreBalanceViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.goods_name);
            dateView = (TextView) itemView.findViewById(R.id.date);
            amountView = (TextView) itemView.findViewById(R.id.amount);
            balanceView = (TextView) itemView.findViewById(R.id.balance);
            statusView = (TextView) itemView.findViewById(R.id.status);
        }
    }

}
