package com.quavibex.xqzg.network.okhttp;

import com.squareup.okhttp.Request;

/**
 * Hands a failed download's error to its ResultCallback on the main thread.
 */
class ErrorDeliveryRunnable implements Runnable {

    final OkHttpClientManager.ResultCallback callback;
    final Request request;
    final Exception e;

    ErrorDeliveryRunnable(OkHttpClientManager.ResultCallback callback, Request request, Exception e) {
        this.callback = callback;
        this.request = request;
        this.e = e;
    }

    @Override
    public void run() {
        // request is null when the download URL could not be built.
        callback.onError(request, e);
    }
}
