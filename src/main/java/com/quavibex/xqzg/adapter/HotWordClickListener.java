/*
 * Forwards a hot-word tag click to the history adapter's item callback, passing the whole tag flow
 * layout rather than the tapped view, plus the word's hot-word list index.
 */
package com.quavibex.xqzg.adapter;

import android.view.View;

class HotWordClickListener implements View.OnClickListener {

    final HotWordFlowAdapter adapter;

    final int position;

    HotWordClickListener(HotWordFlowAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.adapter.itemClickListener != null) {
            adapter.adapter.itemClickListener.onItemClick(adapter.tagHolder.tagFlowLayout, position);
        }
    }
}
