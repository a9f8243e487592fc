/*
 * RongImManager.init registers this as the SDK's receive listener, so each incoming message
 * reaches the manager's onReceived; the left count is ignored.
 */
package com.quavibex.xqzg.application;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

/**
 * Hands every message that reaches this user to RongImManager.
 */
class RongReceiveListener implements RongIMClient.OnReceiveMessageListener {

    final RongImManager owner;

    RongReceiveListener(RongImManager owner) {
        this.owner = owner;
    }

    @Override
    public boolean onReceived(Message message, int left) {
        owner.onReceived(message);
        return true;
    }
}
