package com.quavibex.xqzg.network;

import com.quavibex.xqzg.network.impl.INetworkEngine;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Hands the outcome of one POST back to its engine under the request's seq: the reply text, the
 * HTTP status of a refused request, or -800 when the server could not be reached.
 */
class PostCallback implements Callback {

    final INetworkEngine engine;
    final int seq;

    PostCallback(INetworkEngine engine, int seq) {
        this.engine = engine;
        this.seq = seq;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        // Runs on OkHttp's thread; any IOException, e.g. no connection or a timeout, becomes -800.
        engine.onNetworkRequestFail(seq, BaseEngine.ERROR_NETWORK_UNAVAILABLE, e);
    }

    @Override
    public void onResponse(Response response) throws IOException {
        String body;
        try {
            // The body is read before the status is checked, so an error reply is consumed too; a
            // failed read counts as unreachable.
            body = response.body().string();
        } catch (IOException e) {
            engine.onNetworkRequestFail(seq, BaseEngine.ERROR_NETWORK_UNAVAILABLE, e);
            return;
        }
        if (response.isSuccessful()) {
            engine.onNetworkRequestSuccess(seq, body);
        } else {
            // The HTTP status itself is the error code, e.g. 404 or 500, which ResultMessage turns
            // into text.
            engine.onNetworkRequestFail(seq, response.code(), new IOException("HTTP " + response.code()));
        }
    }
}
