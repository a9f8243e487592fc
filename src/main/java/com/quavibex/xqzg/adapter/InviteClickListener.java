/*
 * Forwards a tap on a contact row's invite button to CommunAdapter's clickListener with the
 * bind-time position, and ignores it when no listener is set.
 */
package com.quavibex.xqzg.adapter;

import android.view.View;

class InviteClickListener implements View.OnClickListener {
    final CommunAdapter adapter;
    final int position;

    InviteClickListener(CommunAdapter communAdapter, int i) {
        this.adapter = communAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.clickListener != null) {
            this.adapter.clickListener.onItemClick(view, this.position);
        }
    }
}
