/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk, with the short names the app calls), which can't
 * be had here. Weibo is not installed: sign-in and share answer the listener's onCancel() on the
 * main thread, never a valid token.
 */
package com.sina.weibo.sdk.auth;

/** Posted to the main thread: tells a listener the user cancelled. */
public class CancelAnswer implements Runnable {

    final WeiboAuthListener listener;

    public CancelAnswer(WeiboAuthListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onCancel();
    }
}
