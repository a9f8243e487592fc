/*
 * Posts a link to the shortening service on a worker thread and reports back to a Handler. A
 * successful reply yields message 3014 with the short link; a failed status or a network error
 * yields 3015 with the original link. Both carry arg1 = 100 when ShareHelper.imageMode is 1, which
 * ShareHandler uses to choose between the poster share and the clipboard.
 */
package com.quavibex.xqzg.utils;

import android.os.Handler;
import android.os.Message;

import com.google.gson.JsonObject;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.network.okhttp.OkHttpClientManager;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

final class UrlShortenTask implements Runnable {

    final String url;
    final Handler handler;

    UrlShortenTask(String url, Handler handler) {
        this.url = url;
        this.handler = handler;
    }

    @Override
    public void run() {
        OkHttpClient client = OkHttpClientManager.getInstance().getOkHttpClient();
        JSONObject jsonObject = null;
        String output = "";
        Response response = null;
        try {
            JsonObject json = new JsonObject();
            json.addProperty("url", url);
            // The body is {"url": link} sent as UTF-8 JSON.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
            String generateUrl = "";
            // The selector is the constant 2, so only the case 2 address is used.
            switch (2) {
                case 3:
                    generateUrl = "https://urltest.retail.example/generate";
                    break;
                case 2:
                    generateUrl = "https://url.retail.example/generate";
                    break;
                case 0:
                    generateUrl = "https://urldev.retail.example/generate";
                    break;
                default:
                    break;
            }

            // The User-Agent is the device info string directly followed by the member id.
            Request.Builder builder = new Request.Builder()
                    .url(generateUrl)
                    .addHeader("User-Agent", EnvConfig.getDeviceInfo() + AccountManager.getInstance().getMemberId())
                    .post(body);

            // The guid and token headers are added only when those values exist.
            if (EnvConfig.getAppKey() != null) {
                builder.addHeader("WN-Guid", EnvConfig.getAppKey());
            }

            if (AccountManager.getInstance().getAccessToken() != null) {
                builder.addHeader("X-AccessToken", AccountManager.getInstance().getAccessToken());
            }

            // execute blocks until the reply arrives, which is why this runs through
            // Threads.execute and not on the UI thread.
            response = client.newCall(builder.build()).execute();
            if (response.isSuccessful()) {
                jsonObject = new JSONObject(response.body().string());

                // An empty data string gives an empty short link; otherwise data holds a JSON
                // object as text, and its short_url field is the link.
                if (jsonObject.getString("data") != null && jsonObject.getString("data").isEmpty()) {
                    output = "";
                } else {
                    JSONObject dataObject = new JSONObject(jsonObject.getString("data"));
                    output = dataObject.getString("short_url").toString();
                }

                // Sent as 3014 even when the link is empty.
                final Message message = new Message();
                message.what = 3014;
                message.obj = output;

                // imageMode is read when the reply arrives, not when the task was queued.
                if (ShareHelper.imageMode == 1) {
                    message.arg1 = 100;
                }

                if (handler != null) {
                    handler.sendMessage(message);
                }

            } else {
                // A non-2xx reply hands the long link back instead.
                sendLongUrl();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // An unreachable shortener hands back the long link, as a refused request does.
            sendLongUrl();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /** Hands the long link back (3015) when no short one can be had. */
    private void sendLongUrl() {
        final Message message = new Message();
        message.what = 3015;
        message.obj = url;
        // Same arg1 marking as the success path, so ShareHandler chooses its branch the same way
        // for either message.
        if (ShareHelper.imageMode == 1) {
            message.arg1 = 100;
        }
        if (handler != null) {
            handler.sendMessage(message);
        }
    }
}
