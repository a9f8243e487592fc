/*
 * Shows a list of account transactions, one row each, with a type label, a signed amount to two
 * decimals whose fractional part is drawn smaller, a color chosen by type, and the creation time.
 * onCreateViewHolder inflates row_record into a holder that finds the three text views once, and
 * onBindViewHolder fills them from the transaction at the given position. The constructor keeps
 * the given list itself, so later changes to it appear only after the adapter is notified.
 */
package com.quavibex.xqzg.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.model.AccountTransaction;
import com.quavibex.xqzg.utils.DateUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class AccountRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The adapter's only data; getItemCount reads its size, so it must not be null.
     */
    private ArrayList<AccountTransaction> transactions;

    public AccountRecordAdapter(Context context, ArrayList<AccountTransaction> transactions) {
        this.context = context;
        this.transactions = transactions;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row's layout params apply, while
        // RecyclerView attaches the view itself.
        return new AccountRecordAdapter.AccountRecordViewHolder(LayoutInflater.from(context).inflate(R.layout.row_record, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AccountRecordAdapter.AccountRecordViewHolder vh = (AccountRecordAdapter.AccountRecordViewHolder) holder;
        AccountTransaction at = this.transactions.get(position);
        // These defaults stay in place for type 4 and any unknown type, since those cases set only
        // an empty label.
        String amountSymbol = "";
        int colorRes = R.color.primary;
        // Type sets the label, sign and color. Types 0, 3, 6 and 7 get "+" in primary; 1, 2 and 5
        // get "-" in red. Type 4 and unknown types get no sign, primary color and an empty label.
        switch(at.getOperateType()) {
            case 0:
                amountSymbol = "+";
                vh.typeText.setText("充值转入");
                break;
            case 1:
                vh.typeText.setText("提现转出");
                amountSymbol = "-";
                colorRes = R.color.red;
                break;
            case 2:
                vh.typeText.setText("购物");
                amountSymbol = "-";
                colorRes = R.color.red;
                break;
            case 3:
                amountSymbol = "+";
                vh.typeText.setText("销售收入");
                break;
            case 4:
            default:
                vh.typeText.setText("");
                break;
            case 5:
                vh.typeText.setText("退款支出");
                amountSymbol = "-";
                colorRes = R.color.red;
                break;
            case 6:
                amountSymbol = "+";
                vh.typeText.setText("退款收入");
                break;
            case 7:
                amountSymbol = "+";
                vh.typeText.setText("分成收入");
                break;
        }

        // The "0.00" pattern always writes two decimals, so 12.5 becomes "12.50" and 3 becomes
        // "3.00".
        DecimalFormat format = new DecimalFormat("0.00");
        // The sign comes first, so a type 1 transaction of 12.5 reads "-12.50".
        String amount = String.valueOf(amountSymbol) + format.format(at.getAmount());
        SpannableString ss1 = new SpannableString(amount);
        // Shrinks the decimal part of the amount.
        int index = amount.indexOf(format.getDecimalFormatSymbols().getDecimalSeparator());
        // The separator comes from the format's locale symbols, so the search matches what
        // format() wrote. Because the pattern always writes decimals, the separator is always
        // found. For "+12.50" the index is 3, and ".50" gets normal style at 0.8 size.
        ss1.setSpan(new StyleSpan(Typeface.NORMAL), index, ss1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss1.setSpan(new RelativeSizeSpan(0.8F), index, ss1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        vh.amountText.setText(ss1);
        vh.amountText.setTextColor(this.context.getResources().getColor(colorRes));
        // The raw creation time goes to formatEpochSeconds with no scaling. RefundDetailAdapter
        // instead multiplies its time by 1000 before formatRelativeDay.
        vh.timeText.setText(DateUtils.formatEpochSeconds(Long.valueOf(at.getCreateTime())));
    }

    @Override
    public int getItemCount() {
        return this.transactions.size();
    }

    /**
     * Caches the row's views when it is inflated, so binding does no view lookups.
     */
    private class AccountRecordViewHolder extends RecyclerView.ViewHolder {

        TextView amountText;
        TextView typeText;
        TextView timeText;

        public AccountRecordViewHolder(View view) {
            super(view);
            this.amountText = (TextView) view.findViewById(R.id.record_monry_tv);
            this.typeText = (TextView) view.findViewById(R.id.record_Withdrawals_tv);
            this.timeText = (TextView) view.findViewById(R.id.record_time_tv);
        }
    }
}
