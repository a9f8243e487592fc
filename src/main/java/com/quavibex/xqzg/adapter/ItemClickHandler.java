/*
 * Forwards a tap to the MemberAdapter's listener as onItemClick with the position captured when
 * this handler was made; MemberAdapter's listener has to be set before any tap.
 */
package com.quavibex.xqzg.adapter;

import android.view.View;

class ItemClickHandler implements View.OnClickListener {
    final MemberAdapter adapter;
    final int position;

    ItemClickHandler(MemberAdapter memberAdapter, int i) {
        this.adapter = memberAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        this.adapter.listener.onItemClick(view, this.position);
    }
}
