/*
 * Forwards a click on a history row's title to the history adapter's item callback with the
 * clicked view and bind-time history index, skipped when no callback is set.
 */
package com.quavibex.xqzg.adapter;

import android.view.View;

class HistoryItemClickListener implements View.OnClickListener {

    final SearchHistoryAdapter adapter;

    final int position;

    HistoryItemClickListener(SearchHistoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(view, position);
        }
    }
}
