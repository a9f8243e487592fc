package com.quavibex.xqzg.activity;

import android.view.View;

/**
 * The back button delegates to startChat, the same action as retry.
 */
class ManagerBackClickListener implements View.OnClickListener {
    final SuperUserManagerActivity activity;

    ManagerBackClickListener(SuperUserManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startChat();
    }
}
