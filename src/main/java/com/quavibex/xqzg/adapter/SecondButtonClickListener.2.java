package com.quavibex.xqzg.adapter;

import android.view.View;

/**
 * Same as the first-button listener but routes to onSecondButtonClick, so one owner listener can
 * tell the two buttons apart.
 */
class SecondButtonClickListener implements View.OnClickListener {
    final ConversationAdapter owner;
    final int position;

    SecondButtonClickListener(ConversationAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        // Skipping when the listener is null keeps taps before registration harmless.
        if (owner.listener != null) {
            owner.listener.onSecondButtonClick(view, position);
        }
    }
}
