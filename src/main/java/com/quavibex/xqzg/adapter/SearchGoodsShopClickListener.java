/*
 * Forwards a click on a goods row's store area to the result adapter's item callback; the clicked
 * view lets the callback tell it apart from a goods-area click.
 */
package com.quavibex.xqzg.adapter;

import android.view.View;

class SearchGoodsShopClickListener implements View.OnClickListener {

    final SearchResultAdapter adapter;

    final int position;

    SearchGoodsShopClickListener(SearchResultAdapter adapter, int position) {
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
