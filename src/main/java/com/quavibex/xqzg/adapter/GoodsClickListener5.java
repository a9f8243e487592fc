package com.quavibex.xqzg.adapter;

import android.view.View;

/**
 * Reports the position captured at bind time to the adapter's listener. Nothing happens when no
 * listener is set.
 */
class GoodsClickListener5 implements View.OnClickListener {
    final SubSelectGoodsAdapter adapter;
    final int position;

    GoodsClickListener5(SubSelectGoodsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener!=null){
            adapter.listener.onItemClick(view, position);
        }
    }
}
