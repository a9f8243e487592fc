/*
 * Forwards a tap on a member row's content area to the adapter's OnItemClickListener, with the
 * clicked view and the row position captured at bind time.
 */
package com.quavibex.xqzg.adapter;

import android.view.View;

class MemberItemClickListener implements View.OnClickListener {
    final MemberAdapter adapter;
    final int position;

    MemberItemClickListener(MemberAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onItemClick(view, position);
    }
}
