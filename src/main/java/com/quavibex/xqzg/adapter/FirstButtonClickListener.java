/*
 * Forwards a click on a conversation row's delete button to the adapter's listener as onItemClick,
 * with the position captured at bind. If no listener is set, nothing happens.
 */
package com.quavibex.xqzg.adapter;

import android.view.View;

class FirstButtonClickListener implements View.OnClickListener {
    final ConversationAdapter owner;
    final int position;

    FirstButtonClickListener(ConversationAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (owner.listener != null){
            owner.listener.onItemClick(view,position);
        }
    }
}
