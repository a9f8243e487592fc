package com.quavibex.xqzg.application;

import android.os.Message;

/**
 * Posts message 3026 (the total unread count, for the home tab badge) to the shared cache store,
 * carrying arg in arg1.
 */
class DeliverMessageTask implements Runnable {
    final RongImManager owner;
    final int arg;

    DeliverMessageTask(RongImManager owner, int arg) {
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public void run() {
        // Uses a pooled Message to avoid a new allocation for each delivery.
        Message m = Message.obtain();
        m.what = 3026;
        m.arg1 = arg;
        WNApplication.cacheStore.handleMessage(m);
    }
}
