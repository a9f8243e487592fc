package com.quavibex.xqzg.adapter;

import android.view.View;

/**
 * Forwards a chat tap to the adapter's click listener with the bound row position.
 */
class CommunChatClickListener implements View.OnClickListener {
    final CommunAdapter adapter;
    final int position;

    /**
     * The position is fixed at bind time.
     */
    CommunChatClickListener(CommunAdapter communAdapter, int i) {
        this.adapter = communAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // With no listener the chat tap does nothing.
        if (this.adapter.clickListener != null) {
            this.adapter.clickListener.onItemClick(view, this.position);
        }
    }
}
