/*
 * Forwards a click on a member search row to the result adapter's item callback with the clicked
 * view and the member's list index, skipped when no callback is set.
 */
package com.quavibex.xqzg.adapter;

import android.view.View;

class MemberClickListener implements View.OnClickListener {

    final SearchResultAdapter adapter;

    final int position;

    MemberClickListener(SearchResultAdapter adapter, int position) {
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
