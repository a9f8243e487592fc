/*
 * Forwards a goods cell click to SubSelectGoodsAdapter's listener as onItemClick with the
 * bind-time position; it does nothing when no listener is set.
 */
package com.quavibex.xqzg.adapter;

import android.view.View;

class SelectGoodsClickListener implements View.OnClickListener {
    final SubSelectGoodsAdapter adapter;
    final int position;

    SelectGoodsClickListener(SubSelectGoodsAdapter adapter, int position) {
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
