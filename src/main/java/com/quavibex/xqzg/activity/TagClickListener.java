/*
 * Click handler for the profit option tags. The view's tag gives its index, and the matching child
 * of profitSelectRoot is selected and colored while the others are cleared. The product at that
 * index is then selected.
 */
package com.quavibex.xqzg.activity;

import android.view.View;
import android.widget.TextView;

import com.quavibex.xqzg.R;

class TagClickListener implements View.OnClickListener{
    private final GoodsDetailActivityBackup activity;

    TagClickListener(GoodsDetailActivityBackup activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The tag must be an Integer, because unboxing fails on null or any other type.
        int tag = (int)v.getTag();
        if (activity.profitSelectRoot != null) {
            int count = activity.profitSelectRoot.getChildCount();
            for (int idx = 0; idx < count; idx++) {
                if (tag == idx) {
                    activity.profitSelectRoot.getChildAt(idx).setSelected(true);
                    ((TextView)activity.profitSelectRoot.getChildAt(idx)).setTextColor(activity.getResources().getColor(R.color.colorCC));
                } else {
                    activity.profitSelectRoot.getChildAt(idx).setSelected(false);
                    ((TextView)activity.profitSelectRoot.getChildAt(idx)).setTextColor(activity.getResources().getColor(R.color.colorC8));
                }
            }
        }
        // This runs even when profitSelectRoot is null. The tag must be a valid productList index;
        // for example, tag 2 selects the third product.
        activity.selectProduct(activity.productList.get(tag).getProductId());
    }
}
