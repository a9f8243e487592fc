/*
 * Binds balance-history records to rows in a RecyclerView, on top of BaseRecyclerAdapter's
 * normal-item hooks. Callers fill the list with addRecords and empty it with clearRecords, and
 * both trigger a full refresh. For each row, bindViewHolder picks a type label, formats the time
 * and colours the amount by operation type. Withdrawal-style types get a minus sign and one
 * colour. Every other type shows the net of amount minus refund, with a plus sign, in a second
 * colour. All rows share one view type and one layout.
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
import com.quavibex.xqzg.model.BalanceDetailBean;
import com.quavibex.xqzg.utils.DateUtils;
import com.quavibex.xqzg.widget.wnswiperecylerview.BaseRecyclerAdapter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BalanceDetailAdapter extends BaseRecyclerAdapter {

    /**
     * Created empty in the constructor and only grown or cleared in place, so position indexes
     * here line up with getNormalItemCount.
     */
    private List<BalanceDetailBean.BalanceBean> records;

    public BalanceDetailAdapter(Context context) {
        super(context, null);
        initRecords();
    }

    private void initRecords() {
        records = new ArrayList<>();
    }

    /**
     * recs must not be null, because addAll would throw. Records are appended after any existing
     * ones, which suits page-by-page loading.
     */
    public void addRecords(List<BalanceDetailBean.BalanceBean> recs) {
        records.addAll(recs);
        notifyDataSetChanged();
    }

    public void clearRecords() {
        if(records != null) {
            records.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Holders are recycled, so every view is set on each bind and none keeps text from a previous
     * record.
     */
    private void bindViewHolder(BalanceViewHolder holder, int position) {
        final BalanceDetailBean.BalanceBean rec = records.get(position);
        // A server-supplied type name wins; the local table in getTypeText is only a fallback when
        // that name is empty.
        if (TextUtils.isEmpty(rec.getOperateTypeName()))
            holder.typeText.setText(getTypeText(rec.getOperateType()));
        else
            holder.typeText.setText(rec.getOperateTypeName());
        holder.dateText.setText(DateUtils.formatEpochSeconds(rec.getUpdateTime()));
        SpannableString spanString = null;
        // Types 1 and 10 are shown as money leaving the account.
        if (rec.getOperateType() == 1 ||rec.getOperateType() ==10){
            // A non-negative amount such as 25 becomes "-25". A negative amount yields an empty
            // string, so the amount view shows nothing.
            String amount = rec.getAmount() >= 0 ? "-" + rec.getAmount() : "";
            spanString = new SpannableString(amount);
            spanString.setSpan(new ForegroundColorSpan(context.getResources().
                            getColor(R.color.colorC9)),
                    0, amount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        } else {
            // The net is built as a string and then reparsed. Formatting with Locale.US symbols
            // keeps the decimal point a '.' whatever the device locale, so parseDouble on the next
            // lines can read it back.
            String money = ""+(rec.getAmount()- rec.getRefundAmount());
            DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));//格式化小数
            money = df.format(Double.valueOf(money));

            // Example: amount 12.5 with refund 2.5 gives "10.0", then "10.00", then "+10.00". A
            // net of zero or below, such as a full refund, shows "0" instead.
            String amount = Double.parseDouble(money) <= 0 ? "0" : "+" + money;
            spanString = new SpannableString(amount);
            spanString.setSpan(new ForegroundColorSpan(context.getResources().
                            getColor(R.color.colorC10)),
                    0, amount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        holder.amountText.setText(spanString);
        holder.balanceText.setText(String.format("账户余额:%s", rec.getTallyAfterBalance()+""));
        holder.itemView.setOnClickListener(new OrderClickListener(this, rec));
    }

    /**
     * Types 1 and 4 share one label, and so do 3, 7 and any value outside 0 to 8. Type 10, which
     * is coloured as a withdrawal above, falls to the default label.
     */
    private String getTypeText(int type) {
        String text;
        switch (type) {
            case 0:
                text = "充值转入";
                break;
            case 1:
                text = "提现";
                break;
            case 2:
                text = "消费购物";
                break;
            case 3:
                text = "返利结算";
                break;
            case 4:
                text = "提现";
                break;
            case 5:
                text = "订单退款支出";
                break;
            case 6:
                text = "订单退款收入";
                break;
            case 7:
                text = "返利结算";
                break;
            case 8:
                text = "提现失败";
                break;
            default:
                text = "返利结算";
                break;
        }
        return text;
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root drops the layout params declared on the item layout's root
        // element.
        return new BalanceViewHolder(LayoutInflater.from(context).inflate(R.layout.activity_balance_detail_item, null));
    }

    @Override
    public void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BalanceViewHolder)holder, position);
    }

    @Override
    public int getNormalItemCount() {
        return records.size();
    }

    @Override
    public int getNormalViewType(int position) {
        // There is a single row type, so position is ignored.
        return 0;
    }

    class BalanceViewHolder extends RecyclerView.ViewHolder {

        TextView typeText;
        TextView dateText;
        TextView amountText;
        TextView balanceText;

        public BalanceViewHolder(View itemView) {
            super(itemView);
            typeText = (TextView) itemView.findViewById(R.id.type);
            dateText = (TextView) itemView.findViewById(R.id.date);
            amountText = (TextView) itemView.findViewById(R.id.amount);
            balanceText = (TextView) itemView.findViewById(R.id.balance);
        }
    }
}
