package com.quavibex.xqzg.adapter;

import android.view.View;

/**
 * Forwards a click on a conversation row's first button to the owner's listener, tagged with the
 * row position fixed at bind time.
 */
class FirstButtonClickListener implements View.OnClickListener {
    final ConversationAdapter owner;
    final int position;

    FirstButtonClickListener(ConversationAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        if (owner.listener != null) {
            // A null listener means clicks are dropped silently, so setting it late never throws.
            owner.listener.onFirstButtonClick(view, position);
        }
    }
}
