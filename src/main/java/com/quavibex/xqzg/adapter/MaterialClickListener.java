/*
 * Forwards a share-control click to MaterialAdapter's listener with the holder's layout position.
 * The position is read at click time, so it follows the holder; without a listener nothing
 * happens.
 */
package com.quavibex.xqzg.adapter;

import android.view.View;

class MaterialClickListener implements View.OnClickListener {
    final MaterialAdapter adapter;
    final MaterialAdapter.MaterialViewHolder holder;

    MaterialClickListener(MaterialAdapter adapter, MaterialAdapter.MaterialViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(view, holder.getLayoutPosition());
        }
    }
}
