/*
 * Lists refund requests in rows that reuse the order list layout. Each row shows order number,
 * product, price, spec, quantity, paid total, an optional coupon line and a refund status label. A
 * tap opens the refund detail screen. The holder hides the operation button area when it is
 * created, and binding hides the shipping fee line after setting its text. No empty view is passed
 * to BaseRecyclerAdapter.
 */
package com.quavibex.xqzg.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.network.resp.OrderRefundListItemResp;
import com.quavibex.xqzg.utils.ImageLoader;
import com.quavibex.xqzg.widget.wnswiperecylerview.BaseRecyclerAdapter;

import java.util.List;

public class RefundListAdapter extends BaseRecyclerAdapter {

    private List<OrderRefundListItemResp> refunds;

    public RefundListAdapter(Context context, List<OrderRefundListItemResp> refunds) {
        super(context, null);
        this.refunds = refunds;
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup viewGroup, int i) {
        return new RefundListViewHolder(LayoutInflater.from(context).inflate(R.layout.row_orderfragment, viewGroup, false));
    }

    @Override
    public void onBindNormalViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        this.bindRefundItem((RefundListViewHolder) viewHolder, i);
    }

    private void bindRefundItem(RefundListViewHolder holder, int position) {
        OrderRefundListItemResp item = refunds.get(position);
        holder.orderNum.setText("订单编号:\t" + item.getOrderNumber());
        holder.goodsName.setText(item.getProductTitle());
        holder.goodsPrice.setText("¥" + item.getGoodsPrice());
        holder.goodsStandard.setText(item.getProductName());
        holder.goodsAmount.setText("x" + item.getGoodsNum());
        // The item count text uses the same goods number as the "x" quantity above it.
        holder.formAmount.setText("共计" +item.getGoodsNum() + "件商品");
        holder.formTotal.setText("已付款:\t¥ " + item.getPaymentAmount());
        // A shipping amount exactly equal to 0.00 gives the free-shipping note; any other amount
        // gives the fee text.
        holder.transFee.setText(item.getShippingAmount() == 0.00? "（包邮）" : "（含运费¥" + item.getShippingAmount() + "）");
        // The shipping line stays hidden whatever text was set.
        holder.transFee.setVisibility(View.GONE);
        ImageLoader.loadImage(item.getImage(), holder.image, context);

        // The coupon line shows only for an amount above zero. Both branches set visibility
        // because holders are recycled.
        if (item.getCouponAmount() > 0){
            holder.coupon.setVisibility(View.VISIBLE);
            holder.coupon.setText("优惠券抵扣¥ " + item.getCouponAmount());
        }else {
            holder.coupon.setVisibility(View.GONE);
        }
        // The status is a boxed value, and switching on null would throw, so null is checked
        // first. Statuses 4 and 5 both show the closed label. Null or other values leave the
        // status text from the holder's previous row.
        if (item.getRefundStatus() != null) {
            switch (item.getRefundStatus()) {
                case 1:
                    holder.status.setText("审核中");
                    break;
                case 2:
                    holder.status.setText("待退款");
                    break;
                case 3:
                    holder.status.setText("退款成功");
                    break;
                case 4:
                case 5:
                    holder.status.setText("退款关闭");
                    break;
            }
        }

        // A new handler per bind captures this row's item, so the tap opens the refund last bound
        // to the view.
        holder.itemView.setOnClickListener(new RefundListClickListener(this,item));
    }

    @Override
    public int getNormalItemCount() {
        return refunds.size();
    }

    @Override
    public int getNormalViewType(int i) {
        return 0;
    }

    class RefundListViewHolder extends RecyclerView.ViewHolder {

        TextView orderNum;
        TextView status;
        ImageView image;
        TextView goodsName;
        TextView goodsPrice;
        TextView goodsStandard;
        TextView goodsAmount;
        TextView formAmount;
        TextView formTotal;
        TextView transFee;
        TextView coupon;
        Button operateButton1;
        Button operateButton2;
        LinearLayout itemLayout;
        RelativeLayout operateLayout;

        public RefundListViewHolder(View view) {
            super(view);
            orderNum = (TextView) view.findViewById(R.id.order_num);
            status = (TextView) view.findViewById(R.id.order_status);
            image = (ImageView) view.findViewById(R.id.order_pic);
            goodsName = (TextView) view.findViewById(R.id.order_goods_name);
            goodsPrice = (TextView) view.findViewById(R.id.order_goods_price);
            goodsStandard = (TextView) view.findViewById(R.id.order_goods_standard);
            goodsAmount = (TextView) view.findViewById(R.id.order_goods_amount);
            formAmount = (TextView) view.findViewById(R.id.order_form_amount);
            formTotal = (TextView) view.findViewById(R.id.order_form_total);
            transFee = (TextView) view.findViewById(R.id.order_trans_fee);
            coupon = (TextView) view.findViewById(R.id.order_coupon);
            operateButton1 = (Button) view.findViewById(R.id.btn_order_operate1);
            operateButton2 = (Button) view.findViewById(R.id.btn_order_operate2);
            itemLayout = (LinearLayout) view.findViewById(R.id.ll_item);
            operateLayout = (RelativeLayout) view.findViewById(R.id.ll_operate);

            // Done once per holder; binding never changes this layout's visibility, so the
            // operation buttons stay hidden.
            operateLayout.setVisibility(View.GONE);
        }
    }
}
