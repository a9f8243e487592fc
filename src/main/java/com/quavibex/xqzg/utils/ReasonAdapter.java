/*
 * Supplies one row per reason string, reusing convertView when given and inflating item_reason
 * otherwise. A row's radio button is checked only when its text equals
 * DialogHelper.selectedReason, so the list must be redrawn after that field changes for the checks
 * to follow.
 */
package com.quavibex.xqzg.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quavibex.xqzg.R;

import java.util.List;

/**
 * Rows of the reason dialog: the reason text and the radio button that ReasonItemClickListener
 * checks.
 */
final class ReasonAdapter extends BaseAdapter {

    final List<String> reasons;

    final Context context;

    ReasonAdapter(List<String> reasons, Context context) {
        this.reasons = reasons;
        this.context = context;
    }

    @Override
    public int getCount() {
        return reasons.size();
    }

    @Override
    public Object getItem(int position) {
        return reasons.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids stay stable only while the list is not reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Attaching is left to the list; a reused row keeps its old text and check, so both
            // are reset below on every call.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_reason, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.reason_text)).setText(reasons.get(position));
        ((RadioButton) convertView.findViewById(R.id.cancel_check)).setChecked(reasons.get(position).equals(DialogHelper.selectedReason));
        return convertView;
    }
}
