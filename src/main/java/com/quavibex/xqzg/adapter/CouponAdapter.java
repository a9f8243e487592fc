/*
 * Supplies coupon rows to BaseRecyclerAdapter through its normal-item hooks, using one view type.
 * bindCoupon derives every visible field from one CouponBean. The goods id picks the single-item
 * or storewide label and background. Discount and threshold are printed without a decimal part
 * when whole. The validity range is formatted by DateUtils. usedType picks the used, unused or
 * expired styling. Row taps go to CouponClickListener with the bind-time position.
 */
package com.quavibex.xqzg.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.model.CouponBean;
import com.quavibex.xqzg.utils.DateUtils;
import com.quavibex.xqzg.widget.DashLineView;
import com.quavibex.xqzg.widget.wnswiperecylerview.BaseRecyclerAdapter;

import java.util.List;

/**
 * CouponAdapter
 */
public class CouponAdapter extends BaseRecyclerAdapter {
    private List<CouponBean> coupons;

    CouponClickListener clickListener;

    public interface CouponClickListener {
        void onItemClick(View v, int position);
    }

    public void setClickListener(CouponClickListener listener) {
        this.clickListener = listener;
    }


    public CouponAdapter(Context context, List<CouponBean> coupons) {
        // The context used below for inflating and reading colours is not declared here, so it
        // comes from BaseRecyclerAdapter.
        super(context, null);
        this.coupons = coupons;
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        return new CouponViewHolder(LayoutInflater.from(context)
                                            .inflate(R.layout.item_coupon, parent, false));
    }

    @Override
    public void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCoupon((CouponViewHolder) holder, position);
    }

    @Override
    public int getNormalItemCount() {
        return coupons.size();
    }

    @Override
    public int getNormalViewType(int position) {
        // Every coupon shares one layout, so a single view type is returned.
        return 0;
    }

    private void bindCoupon(final CouponViewHolder viewHolder, final int position) {
        final CouponBean coupon = coupons.get(position);
        // A positive goods id marks a single-item coupon. Zero or negative means storewide, which
        // also replaces the description further down.
        if (coupon.getGoodsId() > 0) {
            viewHolder.nameText.setText("(单品券)");
            viewHolder.itemView.setBackgroundResource(R.drawable.coupon_one);
        } else {
            viewHolder.nameText.setText("(全场券)");
            viewHolder.itemView.setBackgroundResource(R.drawable.coupon_all);
        }
        // Drops the decimal part only when the amount is whole: 5.0 prints as 5元, while 5.5 prints
        // as 5.5元.
        if (coupon.getDiscount() > (int) coupon.getDiscount()) {
            viewHolder.amountText.setText(coupon.getDiscount() + "元");
        } else {
            viewHolder.amountText.setText((int) coupon.getDiscount() + "元");
        }
        viewHolder.descrText.setText(coupon.getUseConditionDesc());
        // Shown only when both threshold and discount are positive. Otherwise the text is cleared
        // and hidden, so a recycled row shows nothing stale.
        if (coupon.getThreshold() > 0 && coupon.getDiscount() > 0) {
            viewHolder.thresholdText.setVisibility(View.VISIBLE);
            // Each number gets its own whole-number test. For example, threshold 100.0 with
            // discount 5.5 takes the outer else and then the inner if, giving 满100减5.5.
            if (coupon.getThreshold() > (int) coupon.getThreshold()) {
                if (coupon.getDiscount() > (int)coupon.getDiscount()) {
                viewHolder.thresholdText.setText("满" + coupon.getThreshold() + "减" + coupon.getDiscount());
                } else {
                    viewHolder.thresholdText.setText("满" + coupon.getThreshold() + "减" + (int)coupon.getDiscount());
                }
            } else {
               if (coupon.getDiscount() > (int)coupon.getDiscount()) {
                   viewHolder.thresholdText.setText("满" + (int)coupon.getThreshold() + "减" + coupon.getDiscount());

               } else {
                   viewHolder.thresholdText.setText("满" + (int)coupon.getThreshold() + "减" + (int)coupon.getDiscount());

               }
            }
        } else {
            viewHolder.thresholdText.setText("");
            viewHolder.thresholdText.setVisibility(View.GONE);
        }
        // For storewide coupons this overrides the description set above, so getUseConditionDesc
        // never shows for them.
        if (coupon.getGoodsId() <= 0) {
            viewHolder.descrText.setText("无限制优惠券");
        }
        viewHolder.dateText.setText("有效日期："
                                  + DateUtils.formatEpochSecondsShort(coupon.getStartTime())
                                  +  " 至 "
                                  + DateUtils.formatEpochSecondsShort(coupon.getEndTime()));
        // already used
        if (coupon.getUsedType() == 10) {
            // A used coupon gets the used stamp, the coupon_unused background, and colorC2 on the
            // dash line and all five texts.
            viewHolder.statusImage.setBackgroundResource(R.drawable.coupon_used);
            viewHolder.statusImage.setVisibility(View.VISIBLE);
            viewHolder.itemView.setBackgroundResource(R.drawable.coupon_unused);
            viewHolder.dashLine.setBackgroundColor(context.getResources().getColor(R.color.colorC2));
            viewHolder.amountText.setTextColor(context.getResources().getColor(R.color.colorC2));
            viewHolder.descrText.setTextColor(context.getResources().getColor(R.color.colorC2));
            viewHolder.nameText.setTextColor(context.getResources().getColor(R.color.colorC2));
            viewHolder.dateText.setTextColor(context.getResources().getColor(R.color.colorC2));
            viewHolder.thresholdText.setTextColor(context.getResources().getColor(R.color.colorC2));
        } else if (coupon.getUsedType() == 20) {
            // not use
            viewHolder.statusImage.setVisibility(View.GONE);
            // The unused branch keeps the single-item or storewide background chosen above, while
            // the other two branches replace it.
            viewHolder.dashLine.setBackgroundColor(context.getResources().getColor(R.color.colorCC));
            viewHolder.amountText.setTextColor(context.getResources().getColor(R.color.colorCC));
            viewHolder.descrText.setTextColor(context.getResources().getColor(R.color.colorCC));
            viewHolder.nameText.setTextColor(context.getResources().getColor(R.color.colorCC));
            viewHolder.dateText.setTextColor(context.getResources().getColor(R.color.colorCC));
            viewHolder.thresholdText.setTextColor(context.getResources().getColor(R.color.colorCC));
        } else {
            // expried
            viewHolder.statusImage.setBackgroundResource(R.drawable.coupon_expried);
            // Any usedType other than 10 or 20 lands here, styled like a used coupon but with the
            // expired stamp.
            viewHolder.statusImage.setVisibility(View.VISIBLE);
            viewHolder.itemView.setBackgroundResource(R.drawable.coupon_unused);
            viewHolder.dashLine.setBackgroundColor(context.getResources().getColor(R.color.colorC2));
            viewHolder.amountText.setTextColor(context.getResources().getColor(R.color.colorC2));
            viewHolder.descrText.setTextColor(context.getResources().getColor(R.color.colorC2));
            viewHolder.nameText.setTextColor(context.getResources().getColor(R.color.colorC2));
            viewHolder.dateText.setTextColor(context.getResources().getColor(R.color.colorC2));
            viewHolder.thresholdText.setTextColor(context.getResources().getColor(R.color.colorC2));
        }
        // The position is fixed at bind time, so a tap reports the index this row had when it was
        // last bound.
        viewHolder.itemView.setOnClickListener(new CouponItemClickListener(this, position));
    }

    class CouponViewHolder extends RecyclerView.ViewHolder {

        TextView nameText, amountText, dateText, thresholdText, descrText;
        ImageView statusImage;
        LinearLayout layout;
        DashLineView dashLine;

        public CouponViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.coupon_name);
            amountText = (TextView) itemView.findViewById(R.id.coupon_amount);
            statusImage = (ImageView) itemView.findViewById(R.id.coupon_status);
            dateText = (TextView) itemView.findViewById(R.id.coupon_date);
            thresholdText = (TextView) itemView.findViewById(R.id.coupon_threshold);
            descrText = (TextView) itemView.findViewById(R.id.coupon_descr);
            layout = (LinearLayout) itemView.findViewById(R.id.rl_coupon);
            dashLine = (DashLineView) itemView.findViewById(R.id.dashline);
        }
    }
}
