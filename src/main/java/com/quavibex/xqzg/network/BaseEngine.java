package com.quavibex.xqzg.network;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.network.impl.ActionCallback;
import com.quavibex.xqzg.network.impl.INetworkEngine;
import com.quavibex.xqzg.network.okhttp.OkHttpClientManager;
import com.quavibex.xqzg.network.parser.BaseParse;
import com.quavibex.xqzg.network.resp.BaseResp;
import com.quavibex.xqzg.network.resp.ResultMessage;
import com.quavibex.xqzg.utils.EnvConfig;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the shop API engines. sendPost posts a JSON body to EnvConfig.getApiBaseUrl() + path,
 * parses the reply into the response class given for that seq and hands it to onRequestSuccess
 * when code is 0, else to onRequestFailed with the server's code and message. Transport errors
 * reach onRequestFailed with -800 (no network), the HTTP status, or the NetworkContanst codes.
 * Subclasses pass results on with notifyDataChangedInMainThread, which runs on the main thread
 * for every callback registered on this engine.
 */
public abstract class BaseEngine<T extends ActionCallback> implements INetworkEngine {

    /** The server or network could not be reached; ResultMessage has its own text for it. */
    public static final int ERROR_NETWORK_UNAVAILABLE = -800;

    /**
     * A third-party sign-in that still needs a phone number: the login screen reads this code in
     * its success callback, with the user info as JSON in message.
     */
    public static final int CODE_NEED_BIND_PHONE = 9003;

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final CallbackHelper<T> callbacks = new CallbackHelper<T>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Replies are parsed on OkHttp's threads while sendPost writes from callers' threads, hence
     * the concurrent map. A later request with the same seq replaces the class.
     */
    private final Map<Integer, Class<? extends BaseResp>> respClasses = new ConcurrentHashMap<Integer, Class<? extends BaseResp>>();

    public void register(T callback) {
        callbacks.register(callback);
    }

    public void unregister(T callback) {
        callbacks.unregister(callback);
    }

    protected JsonObject getDefaultJsonObject() {
        return new JsonObject();
    }

    protected void sendPost(int seq, String path, String json, Class<? extends BaseResp> cls) {
        // Stored before the request is enqueued, so even a fast reply finds its response class.
        respClasses.put(seq, cls);
        Request request;
        try {
            // The User-Agent is the device info with the member id appended directly, without a
            // separator.
            Request.Builder builder = new Request.Builder()
                    .url(EnvConfig.getApiBaseUrl() + path)
                    .addHeader("User-Agent", EnvConfig.getDeviceInfo() + AccountManager.getInstance().getMemberId())
                    .post(RequestBody.create(JSON, json));
            // Each optional header is added only when its value is set.
            if (EnvConfig.getAppKey() != null) {
                builder.addHeader("WN-Guid", EnvConfig.getAppKey());
            }
            if (AccountManager.getInstance().getAccessToken() != null) {
                builder.addHeader("X-AccessToken", AccountManager.getInstance().getAccessToken());
            }
            request = builder.build();
        } catch (IllegalArgumentException e) {
            // A base URL that is no http(s) URL, e.g. a mistyped one from EnvironmentActivity.
            onNetworkRequestFail(seq, NetworkContanst.REQUEST_SEND_FAIL, e);
            return;
        }
        OkHttpClientManager.getInstance().getOkHttpClient().newCall(request).enqueue(new PostCallback(this, seq));
    }

    @Override
    public void onNetworkRequestSuccess(int requestId, String response) {
        BaseResp resp;
        try {
            // A reply that fails as JSON for the class, or parses to null, is reported as
            // RESPONSE_SEND_FAIL.
            resp = new BaseParse<BaseResp>().parse(response, respClasses.get(requestId));
        } catch (JsonParseException e) {
            resp = null;
        }
        if (resp == null) {
            onNetworkRequestFail(requestId, NetworkContanst.RESPONSE_SEND_FAIL, null);
        } else if (resp.getCode() == 0 || resp.getCode() == CODE_NEED_BIND_PHONE) {
            onRequestSuccess(requestId, resp);
        } else {
            onRequestFailed(requestId, resp.getCode(), resp.getMessage());
        }
    }

    @Override
    public void onNetworkRequestFail(int requestId, int errorCode, Exception e) {
        // The message is ResultMessage's text for the code; the exception's own text is dropped.
        onRequestFailed(requestId, errorCode, ResultMessage.getErrorCodeMessage(errorCode));
    }

    @Override
    public void inProgress(int requestId, float progress) {
        // The API posts are small JSON bodies; OkHttp reports no progress for them.
    }

    protected void onRequestSuccess(int seq, BaseResp resp) {
    }

    protected void onRequestFailed(int seq, int errCode, String msg) {
    }

    protected void notifyDataChangedInMainThread(CallbackHelper.Caller<T> caller) {
        // The callbacks are read when the post runs, so one unregistered before then is not
        // called.
        mainHandler.post(new NotifyCallbacksRunnable<T>(callbacks, caller));
    }
}
