/*
 * Shows an order list in a RecyclerView, where each row shows the first goods item, totals and a
 * status-dependent pair of operate buttons. bindOrderItem picks the status text, button labels and
 * visibility from getOrderStatus and, for closed orders, getRefundStatus. It attaches a small
 * click-handler object per button holding this adapter and the order. At click time these handlers
 * read the shared listener field and call the matching OrderActionListener method. The order list
 * is held by reference, so changes made by the caller show up after it notifies the adapter.
 */
package com.quavibex.xqzg.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.model.OrderItemResp;
import com.quavibex.xqzg.model.OrderResp;
import com.quavibex.xqzg.utils.ImageLoader;
import com.quavibex.xqzg.widget.wnswiperecylerview.BaseRecyclerAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class OrderAdapter extends BaseRecyclerAdapter {

    /**
     * The caller's list itself, not a copy; it must not be null, since getNormalItemCount calls
     * size on it.
     */
    private ArrayList<OrderResp> orders;
    /**
     * Package-visible so the click handler classes can read it when clicked; each handler skips
     * the call while it is null.
     */
    OrderActionListener listener;

    public OrderAdapter(Context context, ArrayList<OrderResp> _orders) {
        // No footer view is passed to the base adapter.
        super(context, null);
        this.orders = _orders;
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);

        return new OrderViewHolder(inflater.inflate(R.layout.row_orderfragment, parent, false));
    }

    @Override
    public void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderViewHolder orderViewHolder = (OrderViewHolder) holder;

        bindOrderItem(orderViewHolder, position);
    }

    @Override
    public int getNormalItemCount() {
        return orders.size();
    }

    @Override
    public int getNormalViewType(final int position) {
        return 0;
    }

    /**
     * Binds in fixed order: header and goods info, then totals and fees, then the status switch,
     * which may overwrite the total and status texts set earlier.
     */
    private void bindOrderItem(OrderViewHolder holder, int position) {
        OrderResp order = orders.get(position);
        holder.orderNumber.setText("订单编号:\t"  + order.getOrderNum());

        // Only the first goods item is shown; with a null or empty item list the goods views are
        // left as they were.
        if (order.getSimpleOrderItemRespList() != null && order.getSimpleOrderItemRespList().size() > 0) {
            OrderItemResp item = order.getSimpleOrderItemRespList().get(0);
            if (item != null) {
                // With no image URL, no load is started for the picture view.
                if (!TextUtils.isEmpty(item.getGoodsImage())) {
                    ImageLoader.loadGoodsImage(item.getGoodsImage(), holder.picture, context);
                }
                holder.goodsName.setText(item.getProductTitle());
                holder.goodsPrice.setText("¥" + item.getPrice());
                holder.goodsStandard.setText(item.getProductName());
                holder.goodsAmount.setText("数量\tx" + item.getNum());
            }
        }

        holder.formAmount.setText("共计" + order.getGoodsCount() + "件商品");
        // Defaults to the paid amount; statuses 0 and 8 replace it with the amount due.
        holder.formTotal.setText(buildHighlightText("已付款:\t¥ " + order.getPaymoney()));
        // A shipping amount of zero shows the free-shipping label; otherwise the fee is shown in
        // brackets.
        holder.transFee.setText(order.getShippingAmount() == 0 ? "（包邮）" : "（含运费¥" + order.getShippingAmount() + "）");
        // Both a positive coupon id and a positive amount are needed, and both branches set
        // visibility so a recycled row never keeps an old coupon line.
        if (order.getCouponId() > 0 && order.getCouponAmount() > 0) {
            holder.coupon.setVisibility(View.VISIBLE);
            holder.coupon.setText("优惠券抵扣¥ " + order.getCouponAmount());
        } else {
            holder.coupon.setVisibility(View.GONE);
        }

        // Tapping the row body calls onLogistics with this order, the same callback the logistics
        // button uses.
        holder.itemLayout.setOnClickListener(new OrderDetailClickListener(this, order));

        // Made visible up front; statuses 2 and 3 hide it again.
        holder.operateLayout.setVisibility(View.VISIBLE);
        switch (order.getOrderStatus()) {
            case 0://等待买家付款，操作为：支付
                holder.orderStatus.setText("等待买家付款");
                holder.operateLayout.setVisibility(View.VISIBLE);
                holder.operateButton1.setVisibility(View.GONE);
                holder.operateButton2.setVisibility(View.VISIBLE);
                holder.operateButton2.setText("付款");

                // Amount due is the order amount minus the coupon, e.g. 59.9 - 5 gives 54.90 under
                // the "0.00" pattern.
                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                String paytotal = decimalFormat.format(order.getOrderAmount() - order.getCouponAmount());
                holder.formTotal.setText(buildHighlightText("应付款:\t¥ " + paytotal));

                holder.operateButton2.setOnClickListener(new OrderPayClickListener(this, order));
                break;
            case 2://等待商家接单,不会有操作
                holder.orderStatus.setText("等待商家接单");
                holder.operateLayout.setVisibility(View.GONE);
                break;
            case 3://等待商家发货,不会有操作
                holder.orderStatus.setText("等待商家发货");
                holder.operateLayout.setVisibility(View.GONE);
                break;
            case 5://商家已发货，操作为：查询物流、确认收货
                holder.orderStatus.setText("商家已发货");

                holder.operateLayout.setVisibility(View.VISIBLE);
                holder.operateButton1.setVisibility(View.VISIBLE);
                holder.operateButton2.setVisibility(View.VISIBLE);
                holder.operateButton1.setText("查询物流");
                holder.operateButton2.setText("确认收货");

                holder.operateButton1.setOnClickListener(new OrderLogisticsClickListener(this, order));
                // Receipt confirmation also carries the position so the listener can update that
                // row.
                holder.operateButton2.setOnClickListener(new OrderReceiptClickListener(this, order, position));
                break;
            case 6://交易成功，操作为：评价
                holder.orderStatus.setText("交易成功");

                holder.operateLayout.setVisibility(View.VISIBLE);
                holder.operateButton2.setVisibility(View.VISIBLE);
                holder.operateButton1.setVisibility(View.GONE);
                holder.operateButton2.setText("评价");
                holder.operateButton2.setOnClickListener(new OrderEvaluateClickListener(this, order));
                break;
            // Status 7 uses OrderDeleteClickListener, status 8 uses ClosedOrderDeleteClickListener
            // and status 9 uses OrderRemoveClickListener, and all three call onDelete with the
            // order and position.
            case 7://交易成功，操作为：删除订单
                holder.operateLayout.setVisibility(View.VISIBLE);
                holder.operateButton1.setVisibility(View.VISIBLE);
                holder.operateButton2.setVisibility(View.GONE);
                holder.operateButton1.setText("删除订单");
                holder.operateButton1.setOnClickListener(new OrderDeleteClickListener(this, order, position));
                holder.orderStatus.setText("交易成功");
                break;
            case 8://交易关闭，操作为：删除订单

                holder.operateLayout.setVisibility(View.VISIBLE);
                holder.operateButton1.setVisibility(View.VISIBLE);
                holder.operateButton2.setVisibility(View.GONE);

                holder.operateButton1.setText("删除订单");
                // Closed orders show the amount due, worked out the same way as for status 0.
                DecimalFormat decimalFormat1 = new DecimalFormat("0.00");
                String paytotal1 = decimalFormat1.format(order.getOrderAmount() - order.getCouponAmount());
                holder.formTotal.setText(buildHighlightText("应付款:\t¥ " + paytotal1));
                holder.operateButton1.setOnClickListener(new ClosedOrderDeleteClickListener(this, order, position));

                holder.orderStatus.setText("交易关闭");

                // A non-null refund status refines the closed state: 1 or 2 hides both buttons and
                // marks a pending refund, while 3 or 4 keeps the delete button and marks the
                // refund as done.
                if (order.getRefundStatus() != null) {
                    holder.operateLayout.setVisibility(View.VISIBLE);
                    // The Integer is unboxed for each comparison; the null check above keeps this
                    // from throwing.
                    if (order.getRefundStatus() == 1 || order.getRefundStatus() == 2) {
                        holder.operateButton1.setVisibility(View.GONE);
                        holder.operateButton2.setVisibility(View.GONE);
                        holder.orderStatus.setText("交易关闭·待退款");
                    } else if (order.getRefundStatus() == 3 || order.getRefundStatus() == 4) {
                        holder.orderStatus.setText("交易关闭·已退款");
                    } else if (order.getRefundStatus() == 5) {

                    } else if (order.getRefundStatus() == 6) {

                    }
                }
                break;
            case 9://交易关闭，操作为：删除订单
                holder.operateLayout.setVisibility(View.VISIBLE);
                holder.operateButton1.setVisibility(View.VISIBLE);
                holder.operateButton2.setVisibility(View.GONE);
                holder.operateButton1.setText("删除订单");
                // Refund handling here repeats status 8, so a change to one branch usually needs
                // the same change in the other.
                holder.operateButton1.setOnClickListener(new OrderRemoveClickListener(this, order, position));
                holder.orderStatus.setText("交易关闭");

                if (order.getRefundStatus() != null) {
                    holder.operateLayout.setVisibility(View.VISIBLE);
                    if (order.getRefundStatus() == 1 || order.getRefundStatus() == 2) {
                        holder.operateButton1.setVisibility(View.GONE);
                        holder.operateButton2.setVisibility(View.GONE);
                        holder.orderStatus.setText("交易关闭·待退款");
                    } else if (order.getRefundStatus() == 3 || order.getRefundStatus() == 4) {
                        holder.orderStatus.setText("交易关闭·已退款");
                    } else if (order.getRefundStatus() == 5) {

                    } else if (order.getRefundStatus() == 6) {

                    }
                }
                break;
        }
    }

    public void setListener(OrderActionListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks the hosting screen supplies for the row actions; the click handlers call each one
     * only when a listener is set.
     */
    public interface OrderActionListener {
        void onPay(OrderResp order);

        void onLogistics(OrderResp order);

        void onDelete(OrderResp order, int position);

        void onConfirmReceipt(OrderResp order, int position);

        void onEvaluate(OrderResp order);
    }

    /**
     * Caches the row's views once per inflated row so binding does not search the view tree again.
     */
    class OrderViewHolder extends RecyclerView.ViewHolder {

        TextView orderNumber;
        TextView orderStatus;
        ImageView picture;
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

        public OrderViewHolder(View itemView) {
            super(itemView);

            orderNumber = (TextView) itemView.findViewById(R.id.order_num);
            orderStatus = (TextView) itemView.findViewById(R.id.order_status);
            picture = (ImageView) itemView.findViewById(R.id.order_pic);
            goodsName = (TextView) itemView.findViewById(R.id.order_goods_name);
            goodsPrice = (TextView) itemView.findViewById(R.id.order_goods_price);
            goodsStandard = (TextView) itemView.findViewById(R.id.order_goods_standard);
            goodsAmount = (TextView) itemView.findViewById(R.id.order_goods_amount);
            formAmount = (TextView) itemView.findViewById(R.id.order_form_amount);
            formTotal = (TextView) itemView.findViewById(R.id.order_form_total);
            transFee = (TextView) itemView.findViewById(R.id.order_trans_fee);
            coupon = (TextView) itemView.findViewById(R.id.order_coupon);
            operateButton1 = (Button) itemView.findViewById(R.id.btn_order_operate1);
            operateButton2 = (Button) itemView.findViewById(R.id.btn_order_operate2);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_item);
            operateLayout = (RelativeLayout) itemView.findViewById(R.id.ll_operate);
        }

    }

    /**
     * Colours and enlarges everything from index 4 to the end, which skips the four-character
     * label before the tab; in "已付款:\t¥ 12.5" the span covers "\t¥ 12.5". Every caller here passes
     * a string longer than four characters.
     */
    private SpannableString buildHighlightText(String all) {
        SpannableString stext = new SpannableString(all);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.rgb(0xdd, 0x1e, 0x1e));
        stext.setSpan(span, 4, all.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.08f);
        stext.setSpan(sizeSpan, 4, all.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return stext;
    }

}
