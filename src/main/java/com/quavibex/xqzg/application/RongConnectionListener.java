package com.quavibex.xqzg.application;

import io.rong.imlib.RongIMClient;

/**
 * Tells the message centre when the IM connection stands, which hides its offline banner.
 */
class RongConnectionListener implements RongIMClient.ConnectionStatusListener {

    final RongImManager owner;

    RongConnectionListener(RongImManager owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(RongIMClient.ConnectionStatus status) {
        // Other statuses send nothing; this is the only place the connected broadcast comes from.
        if (status == RongIMClient.ConnectionStatus.CONNECTED) {
            owner.broadcastConnected();
        }
    }
}
