/*
 * Forwards a tap on a member row's remark button to the adapter's OnItemClickListener, passing the
 * button view so the receiver can tell it apart from a content tap.
 */
package com.quavibex.xqzg.adapter;

import android.view.View;

class MemberRemarkClickListener implements View.OnClickListener {
    final MemberAdapter adapter;
    final int position;

    MemberRemarkClickListener(MemberAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        adapter.listener.onItemClick(view, position);
    }
}
