/*
 * Forwards a tap on a full-width image row to the adapter's itemClickListener, if one is set,
 * passing the holder's layout position at the time of the tap.
 */
package com.quavibex.xqzg.adapter;

import android.view.View;

class ImageItemClickListener implements View.OnClickListener {
    final HomeListAdapter owner;
    final HomeListAdapter.ImageHolder holder;

    ImageItemClickListener(HomeListAdapter owner, HomeListAdapter.ImageHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (owner.itemClickListener != null) {
            owner.itemClickListener.onItemClick(view, holder.getLayoutPosition());
        }
    }
}
