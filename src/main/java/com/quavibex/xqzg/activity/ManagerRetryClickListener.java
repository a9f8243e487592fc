package com.quavibex.xqzg.activity;

import android.view.View;

/**
 * The retry button delegates to startChat, the same action as back.
 */
class ManagerRetryClickListener implements View.OnClickListener {
    final SuperUserManagerActivity activity;

    ManagerRetryClickListener(SuperUserManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startChat();
    }
}
