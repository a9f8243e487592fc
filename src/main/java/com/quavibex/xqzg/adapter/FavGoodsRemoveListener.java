/*
 * Forwards a tap on a favorite row's remove button to the adapter's listener as onItemRemove,
 * using the bind-time position; when no listener is set, the tap is ignored.
 */
package com.quavibex.xqzg.adapter;

import android.view.View;

class FavGoodsRemoveListener implements View.OnClickListener {
    final FavGoodsAdapter adapter;
    final int position;

    FavGoodsRemoveListener(FavGoodsAdapter favGoodsAdapter, int i) {
        this.adapter = favGoodsAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onItemRemove(view, this.position);
        }
    }
}
