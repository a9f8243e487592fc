package com.quavibex.xqzg.activity;

import android.view.View;

/**
 * The header's chat text and icon both start a chat with the member.
 */
class StartChatClickListener implements View.OnClickListener {
    final SuperUserManagerActivity activity;

    StartChatClickListener(SuperUserManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // All of the chat handling is in the activity's startChat.
        activity.startChat();
    }
}
