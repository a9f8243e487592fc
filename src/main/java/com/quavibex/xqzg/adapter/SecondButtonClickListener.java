package com.quavibex.xqzg.adapter;

import android.view.View;

/**
 * Row tap handler. It goes to the listener's second method (onItemLongClick), so one listener
 * tells the row from the delete button.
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
            owner.listener.onItemLongClick(view,position);
        }
    }
}
