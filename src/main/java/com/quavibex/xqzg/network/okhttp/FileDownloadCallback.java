/*
 * Streams a download into a file under destDir named after the URL's last path segment, then posts
 * the outcome to the ResultCallback through the manager's main-thread handler. Failures from the
 * transport, a non-2xx status or a failed write are posted as errors with ErrorDeliveryRunnable; a
 * finished write posts the path or an ImageLoaderBean(path, tag) with ResponseDeliveryRunnable.
 */
package com.quavibex.xqzg.network.okhttp;

import com.quavibex.xqzg.model.ImageLoaderBean;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Saves one downloaded file as destDir/&lt;last URL segment&gt; and posts the result to the main
 * thread: an ImageLoaderBean(path, tag) for tagged downloads, else the path.
 */
class FileDownloadCallback implements Callback {

    final OkHttpClientManager manager;
    final String url;
    final String destDir;
    final boolean tagged;
    final int tag;
    final OkHttpClientManager.ResultCallback callback;

    FileDownloadCallback(OkHttpClientManager manager, String url, String destDir, boolean tagged, int tag,
                         OkHttpClientManager.ResultCallback callback) {
        this.manager = manager;
        this.url = url;
        this.destDir = destDir;
        this.tagged = tagged;
        this.tag = tag;
        this.callback = callback;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        manager.mainHandler.post(new ErrorDeliveryRunnable(callback, request, e));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // A refused request's body is never read, so it is closed here before the error carrying
        // the status code is posted.
        if (!response.isSuccessful()) {
            response.body().close();
            manager.mainHandler.post(new ErrorDeliveryRunnable(callback, response.request(),
                    new IOException("HTTP " + response.code())));
            return;
        }
        // The name is whatever follows the last slash: a URL ending in "/img/pic.jpg" saves as
        // destDir/pic.jpg, and a URL with no slash gives lastIndexOf -1, so the whole URL becomes
        // the name.
        File file = new File(destDir, url.substring(url.lastIndexOf("/") + 1));
        InputStream in = null;
        FileOutputStream out = null;
        try {
            in = response.body().byteStream();
            out = new FileOutputStream(file);
            byte[] buf = new byte[4096];
            int len;
            // Only the len bytes of each read are written, since a read can fill less than the
            // 4096-byte buffer.
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            out.flush();
        } catch (IOException e) {
            // The partly written file is deleted so no truncated file stays under the final name.
            file.delete();
            manager.mainHandler.post(new ErrorDeliveryRunnable(callback, response.request(), e));
            return;
        } finally {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
        }
        // tagged picks the result type that matches the downloadAsyn overload the caller used.
        Object result = tagged ? new ImageLoaderBean(file.getAbsolutePath(), tag) : file.getAbsolutePath();
        manager.mainHandler.post(new ResponseDeliveryRunnable(callback, result));
    }
}
