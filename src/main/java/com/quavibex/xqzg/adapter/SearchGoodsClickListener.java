/*
 * Forwards a click on a goods row's main area to the result adapter's item callback with the
 * clicked view and goods index, skipped when no callback is set.
 */
package com.quavibex.xqzg.adapter;

import android.view.View;

class SearchGoodsClickListener implements View.OnClickListener {

    final SearchResultAdapter adapter;

    final int position;

    SearchGoodsClickListener(SearchResultAdapter adapter, int position) {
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
