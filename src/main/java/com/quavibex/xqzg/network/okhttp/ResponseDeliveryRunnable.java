package com.quavibex.xqzg.network.okhttp;

/**
 * Hands a finished download's result to its ResultCallback on the main thread.
 */
class ResponseDeliveryRunnable implements Runnable {

    /**
     * Set once per delivery; the runnable only passes them on and never changes them.
     */
    final OkHttpClientManager.ResultCallback callback;
    final Object result;

    ResponseDeliveryRunnable(OkHttpClientManager.ResultCallback callback, Object result) {
        this.callback = callback;
        this.result = result;
    }

    /**
     * ResultCallback is used raw, so the result reaches onResponse unchecked; its type must match
     * what the callback expects.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        callback.onResponse(result);
    }
}
