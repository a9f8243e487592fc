/*
 * Selects one specification tab in the goods picker. The clicked view's tag gives its index. That
 * child of specifications is marked selected and recolored with colorCC, every other child is
 * deselected and set to colorC8, and then the click is passed on to activity.onItemClick.
 */
package com.quavibex.xqzg.activity;

import android.view.View;
import android.widget.TextView;

import com.quavibex.xqzg.R;

class GoodsTabClickListener implements View.OnClickListener {
    final SelectGoodsActivity activity;

    GoodsTabClickListener(SelectGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The tag must be an Integer. A view with no tag fails this unboxing cast.
        int position = (int) view.getTag();
        if (activity.specifications != null) {
            int childCount = activity.specifications.getChildCount();
            for (int i = 0; i < childCount; i++) {
                if (position == i) {
                    activity.selectedPosition = position;
                    // Each child is cast to TextView, so the container must hold only TextViews.
                    activity.specifications.getChildAt(i).setSelected(true);
                    ((TextView) activity.specifications.getChildAt(i)).setTextColor(activity.getResources().getColor(R.color.colorCC));
                } else {
                    activity.specifications.getChildAt(i).setSelected(false);
                    ((TextView) activity.specifications.getChildAt(i)).setTextColor(activity.getResources().getColor(R.color.colorC8));
                }
            }
        }
        // The click is forwarded even when specifications is null, so the activity still receives
        // it.
        activity.onItemClick(view);
    }
}
