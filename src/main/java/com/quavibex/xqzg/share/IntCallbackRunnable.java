/*
 * Carries an int so it can be posted as a Runnable and later passed to
 * aliPayManager.handlePosition on whatever thread runs it.
 */
package com.quavibex.xqzg.share;

class IntCallbackRunnable implements Runnable {

    final AliPayManager aliPayManager;
    final int position;
    IntCallbackRunnable(AliPayManager aliPayManager, int i) {
        this.aliPayManager = aliPayManager;
        position = i;
    }

    @Override
    public void run() {
        aliPayManager.handlePosition(position);
    }
}
