/*
 * Both failure and response end in a debug log line tagged with the share object's simple class
 * name. Neither path reports back to WeiboShare.
 */
package com.quavibex.xqzg.share;

import com.quavibex.xqzg.utils.Logger;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Logs the answer to WeiboShare's follow request; nothing waits on it.
 */
class FollowCallback implements Callback {
    private final WeiboShare share;

    FollowCallback(WeiboShare share) {
        this.share = share;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        Logger.debug(share.getClass().getSimpleName(), "follow failed: " + e);
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // string() reads the whole body into memory and consumes it, so the body cannot be read a
        // second time.
        Logger.debug(share.getClass().getSimpleName(), "follow: " + response.body().string());
    }
}
