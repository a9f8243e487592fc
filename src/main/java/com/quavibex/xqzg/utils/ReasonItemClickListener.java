/*
 * Row-click handler for the reason list that marks the tapped row's radio button and records the
 * tapped reason in DialogHelper.selectedReason.
 */
package com.quavibex.xqzg.utils;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;

import com.quavibex.xqzg.R;

import java.util.List;

final class ReasonItemClickListener implements AdapterView.OnItemClickListener {

    final List reasons;

    ReasonItemClickListener(List reasons) {
        this.reasons = reasons;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Walks the list's current child views and checks only the clicked one, so among them at
        // most one radio button shows as selected.
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (i == position) {
                RadioButton rb = (RadioButton)parent.getChildAt(position).findViewById(R.id.cancel_check);
                rb.setChecked(true);
            } else {
                RadioButton rb = (RadioButton)parent.getChildAt(i).findViewById(R.id.cancel_check);
                rb.setChecked(false);
            }
        }
        DialogHelper.selectedReason = (String) reasons.get(position);
    }
}
