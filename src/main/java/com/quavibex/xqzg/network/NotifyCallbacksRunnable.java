package com.quavibex.xqzg.network;

/**
 * Runs one Caller for every callback of an engine; posted to the main thread.
 */
class NotifyCallbacksRunnable<T> implements Runnable {

    final CallbackHelper<T> helper;
    final CallbackHelper.Caller<T> caller;

    NotifyCallbacksRunnable(CallbackHelper<T> helper, CallbackHelper.Caller<T> caller) {
        this.helper = helper;
        this.caller = caller;
    }

    @Override
    public void run() {
        // Reads the callback list when it runs on the main thread, not when posted.
        helper.broadcast(caller);
    }
}
