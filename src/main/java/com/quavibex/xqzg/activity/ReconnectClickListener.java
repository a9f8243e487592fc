/*
 * Click handler on the message screen that asks RongImManager to connect again using the current
 * account's stored token. The conversation list is not refreshed here.
 */
package com.quavibex.xqzg.activity;

import android.view.View;

import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.application.RongImManager;

class ReconnectClickListener implements View.OnClickListener {

    final MessageActivity activity;

    ReconnectClickListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RongImManager.getInstance().connect(AccountManager.getInstance().getRongToken());
    }
}
