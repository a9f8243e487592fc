/*
 * Reports a text-row click using the holder's layout position read at click time; it does not
 * null-check the callback, which the adapter attaches only when one is set.
 */
package com.quavibex.xqzg.adapter;

import android.view.View;

class TextItemClickListener implements View.OnClickListener {

    final TextListAdapter adapter;

    final TextListAdapter.TextViewHolder holder;

    TextItemClickListener(TextListAdapter adapter, TextListAdapter.TextViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        int position = holder.getLayoutPosition();
        adapter.itemClickListener.onItemClick(view, position);
    }
}
