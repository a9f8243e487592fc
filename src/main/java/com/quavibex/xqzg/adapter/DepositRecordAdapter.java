/*
 * Lists records in a RecyclerView: callers add pages with appendItems, which redraws the list, and
 * clearItems empties it. Each row shows the operation type name, the formatted creation time, the
 * amount, and a status line whose label part is coloured. The balance field is hidden. Every row
 * uses one view type and one layout, and tapping a row is handled by a DepositRecordClickListener
 * holding that row's entity.
 */
package com.quavibex.xqzg.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.model.DepositRecordResp;
import com.quavibex.xqzg.utils.DateUtils;
import com.quavibex.xqzg.widget.wnswiperecylerview.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class DepositRecordAdapter extends BaseRecyclerAdapter {

    private List<DepositRecordResp.DataEntity.ResultEntity> items;
    /**
     * Rebuilt for each bound row, so it only ever holds the last row's status text.
     */
    private SpannableString statusText;

    public DepositRecordAdapter(Context context) {
        // No view is given to the base adapter.
        super(context, null);
        initItems();
    }

    /**
     * Called from the constructor, so items is set before any other method runs.
     */
    private void initItems() {
        items = new ArrayList<>();
    }

    public void appendItems(List<DepositRecordResp.DataEntity.ResultEntity> result) {
        // result must not be null, because ArrayList.addAll throws NullPointerException on null.
        // The whole list is redrawn after each append.
        items.addAll(result);
        notifyDataSetChanged();
    }

    public void clearItems() {
        // Only empties the list; the view updates on the next appendItems or other notify call.
        if (items != null) {
            items.clear();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        return new DepositRecordHolder(LayoutInflater.from(context).inflate(R.layout.activity_pre_balance_detail_item, null));
    }

    @Override
    public void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((DepositRecordHolder) holder, position);
    }

    private void bindItem(DepositRecordHolder holder, int position) {

        final DepositRecordResp.DataEntity.ResultEntity entity = items.get(position);
        // Null entries are skipped and their row is not rebound.
        if (entity != null) {
            holder.goodsName.setText(entity.getOperateTypeName());
            holder.date.setText(DateUtils.formatEpochSeconds(entity.getCreateTime()));
            // Appending an empty string turns the amount into its text form.
            holder.amount.setText(entity.getAmount() + "");
            holder.amount.setTextColor(Color.BLACK);

            statusText = new SpannableString("提现状态:" + entity.getStateName());
            // The span covers characters 0 to 3, the four label characters before the colon,
            // leaving the colon and state name in the default colour.
            statusText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorC3)), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.status.setText(statusText);
            holder.balance.setVisibility(View.GONE);
            // Each bind attaches a fresh listener holding this row's entity.
            holder.itemView.setOnClickListener(new DepositRecordClickListener(this, entity));
        }
    }

    @Override
    public int getNormalItemCount() {
        return items.size();
    }

    @Override
    public int getNormalViewType(int position) {
        // All rows share a single view type.
        return 0;
    }

    class DepositRecordHolder extends RecyclerView.ViewHolder {
        TextView goodsName, date, amount, balance, status;

        public DepositRecordHolder(View itemView) {
            super(itemView);
            goodsName = (TextView) itemView.findViewById(R.id.goods_name);
            date = (TextView) itemView.findViewById(R.id.date);
            amount = (TextView) itemView.findViewById(R.id.amount);
            balance = (TextView) itemView.findViewById(R.id.balance);
            status = (TextView) itemView.findViewById(R.id.status);
        }
    }
}
