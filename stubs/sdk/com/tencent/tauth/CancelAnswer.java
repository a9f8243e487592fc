/*
 * Stand-in for the QQ SDK (com.tencent.tauth / com.tencent.connect), which can't be had here. QQ is
 * not installed: sign-in and share answer the listener's onCancel() on the main thread, there is
 * never an openid.
 */
package com.tencent.tauth;

/** Posted to the main thread: tells a listener the user cancelled. */
class CancelAnswer implements Runnable {

    final IUiListener listener;

    CancelAnswer(IUiListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onCancel();
    }
}
