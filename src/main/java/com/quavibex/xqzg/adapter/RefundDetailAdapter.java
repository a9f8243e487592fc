/*
 * Renders the steps of one refund, one row per OrderRefundDetailItemResp, with the date and
 * operation text plus fields picked by refund status. Binding first makes all five optional views
 * visible, because recycled holders keep the last row's visibility. Each status branch then hides
 * what it doesn't use. buildRefundText enlarges and darkens the value after each label. No empty
 * view is passed to BaseRecyclerAdapter.
 */
package com.quavibex.xqzg.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.network.resp.OrderRefundDetailItemResp;
import com.quavibex.xqzg.utils.DateUtils;
import com.quavibex.xqzg.widget.ImageLayout;
import com.quavibex.xqzg.widget.wnswiperecylerview.BaseRecyclerAdapter;

import java.util.List;

public class RefundDetailAdapter extends BaseRecyclerAdapter {

    private List<OrderRefundDetailItemResp> refunds;

    public RefundDetailAdapter(Context context, List<OrderRefundDetailItemResp> refunds) {
        super(context, null);
        this.refunds = refunds;
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup viewGroup, int i) {
        return new RefundDetailViewHolder(LayoutInflater.from(context).inflate(R.layout.order_refund_detail_item, viewGroup, false));
    }

    @Override
    public void onBindNormalViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        this.bindRefundDetail((RefundDetailViewHolder) viewHolder, i);
    }

    @Override
    public int getNormalItemCount() {
        return refunds.size();
    }

    @Override
    public int getNormalViewType(int i) {
        return 0;
    }

    private void bindRefundDetail(RefundDetailViewHolder holder, int position) {
        OrderRefundDetailItemResp item = refunds.get(position);
        // The operate time is multiplied by 1000 before formatRelativeDay, unlike the unscaled
        // times in the other adapters here.
        holder.date.setText(DateUtils.formatRelativeDay(item.getOperateTime() * 1000));
        holder.status.setText(item.getOperate());
        // Resetting to visible is needed because a recycled holder may still have views hidden by
        // an earlier status.
        holder.amount.setVisibility(View.VISIBLE);
        holder.explain.setVisibility(View.VISIBLE);
        holder.remark.setVisibility(View.VISIBLE);
        holder.reason.setVisibility(View.VISIBLE);
        holder.picture.setVisibility(View.VISIBLE);

        // Status 1 shows the reason and any applied images; with no images the picture area is
        // hidden. Amount, remark and explain are hidden.
        if (item.getRefundStatus() == 1) {
            // Index 4 is the full-width colon at the end of the five-character label, so styling
            // starts at character 5, right after the colon.
            holder.reason.setText(buildRefundText("退款原因：" + item.getRefundReason(), 4));
            if (item.getRefundApplyImgPaths() != null && item.getRefundApplyImgPaths().size() > 0){
                holder.picture.setRefundImgUrls(item.getRefundApplyImgPaths());
            }else {
                holder.picture.setVisibility(View.GONE);
            }

            holder.amount.setVisibility(View.GONE);

            holder.remark.setVisibility(View.GONE);
            holder.explain.setVisibility(View.GONE);


        } else if (item.getRefundStatus() == 2) {
            // With index 4, the span starts at the "¥", so "退款金额：¥12" styles "¥12".
            holder.amount.setText(buildRefundText("退款金额：¥" + item.getRefundAmount(), 4));

            holder.picture.setVisibility(View.GONE);
            holder.reason.setVisibility(View.GONE);

            holder.explain.setText(buildRefundText("退款说明：" + item.getOperateRemark(), 4));
            holder.remark.setText(item.getRefundSuccessTips());
        }  else if (item.getRefundStatus() == 3) {
            holder.amount.setText(buildRefundText("退款金额：¥" + item.getRefundAmount(), 4));

            holder.explain.setVisibility(View.GONE);
            holder.reason.setVisibility(View.GONE);
            holder.picture.setVisibility(View.GONE);
            holder.remark.setVisibility(View.GONE);

        } else if (item.getRefundStatus() == 4) {
            holder.explain.setText(buildRefundText("驳回原因：" + item.getOperateRemark(), 4));

            holder.amount.setVisibility(View.GONE);
            holder.reason.setVisibility(View.GONE);
            holder.remark.setVisibility(View.GONE);
            holder.picture.setVisibility(View.GONE);
        }
    }

    // Enlarges and darkens the text that follows the label.
    private SpannableString buildRefundText(String text, int index) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new RelativeSizeSpan(1.08f), index + 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.rgb(55, 55, 55)), index + 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Holds the row's views, found once when the row is inflated.
     */
    class RefundDetailViewHolder extends RecyclerView.ViewHolder {

        private TextView date;
        private TextView status;
        private TextView amount;
        private TextView explain;
        private TextView remark;
        private TextView reason;
        private ImageLayout picture;

        public RefundDetailViewHolder(View itemView) {
            super(itemView);

            date = (TextView) itemView.findViewById(R.id.refund_date);
            status = (TextView) itemView.findViewById(R.id.refund_status);
            amount = (TextView) itemView.findViewById(R.id.refund_amount);
            explain = (TextView) itemView.findViewById(R.id.refund_explain);
            remark = (TextView) itemView.findViewById(R.id.refund_remark);
            reason = (TextView) itemView.findViewById(R.id.refund_reason);
            picture = (ImageLayout) itemView.findViewById(R.id.refund_picture);
        }
    }
}
