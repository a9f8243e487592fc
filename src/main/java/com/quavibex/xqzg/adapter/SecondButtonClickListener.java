package com.quavibex.xqzg.adapter;

import android.view.View;

/**
 * Row tap handler. It shares the listener with delete, so callers tell them apart by the clicked
 * view.
 */
class SecondButtonClickListener implements View.OnClickListener  {
    final ConversationAdapter owner;
    final int position;

    SecondButtonClickListener(ConversationAdapter owner, int position) {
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
