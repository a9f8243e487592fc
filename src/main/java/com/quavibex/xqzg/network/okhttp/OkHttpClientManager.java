package com.quavibex.xqzg.network.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

/**
 * Holds the one OkHttpClient of the app and downloads files with it. A download is saved as
 * destDir/&lt;last segment of the URL&gt;; its result or error reaches the ResultCallback on the
 * main thread.
 */
public class OkHttpClientManager {

    private static OkHttpClientManager instance;

    /**
     * The one client shared by BaseEngine's API posts and by downloads, so they share its
     * connection pool and settings.
     */
    private final OkHttpClient okHttpClient = new OkHttpClient();

    /**
     * Package-private so FileDownloadCallback and ErrorDeliveryRunnable's senders can post to the
     * main thread.
     */
    final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OkHttpClientManager() {
    }

    public static synchronized OkHttpClientManager getInstance() {
        if (instance == null) {
            instance = new OkHttpClientManager();
        }
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * Delivers an ImageLoaderBean(local path, tag), so callers that fetch several files can put
     * them back in order.
     */
    public static void downloadAsyn(String url, String destDir, int tag, ResultCallback callback) {
        // tag comes back unchanged in the ImageLoaderBean, e.g. the index of the file in the
        // caller's list.
        getInstance().download(url, destDir, true, tag, callback);
    }

    /**
     * Delivers the local path of the saved file as a String.
     */
    public static void downloadAsyn(String url, String destDir, ResultCallback callback) {
        getInstance().download(url, destDir, false, 0, callback);
    }

    private void download(String url, String destDir, boolean tagged, int tag, ResultCallback callback) {
        Request request;
        try {
            // A malformed or non-http(s) URL throws here; it is delivered like any download error,
            // with a null request.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            mainHandler.post(new ErrorDeliveryRunnable(callback, null, e));
            return;
        }
        // The download is written on OkHttp's thread; only the result or error is posted to the
        // main thread.
        okHttpClient.newCall(request).enqueue(new FileDownloadCallback(this, url, destDir, tagged, tag, callback));
    }

    /**
     * Receives the outcome of one download on the main thread.
     */
    public static abstract class ResultCallback<T> {

        public ResultCallback() {
        }

        public abstract void onError(Request request, Exception e);

        public abstract void onResponse(T response);
    }
}
