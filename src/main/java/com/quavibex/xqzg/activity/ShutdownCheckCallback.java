package com.quavibex.xqzg.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.quavibex.xqzg.application.Threads;

import java.io.IOException;

import org.json.JSONObject;

/**
 * OkHttp callback for the splash screen's server status check. A response with code 0 and
 * data.isShutdown 1 marks the splash as checked. It then either shows the notice image in place
 * or, when noticeUrl is set, opens BrowserActivity on that URL and closes the splash. Any other
 * response leaves the activity alone.
 */
class ShutdownCheckCallback implements Callback {
    final SplashActivity activity;

    ShutdownCheckCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, IOException e) {
    }

    @Override
    public void onResponse(Response response) throws IOException {
        try {
            // Missing keys or bad JSON throw JSONException, which the catch below only prints;
            // getString also requires both notice and noticeUrl to be present.
            JSONObject jsonObject = new JSONObject(response.body().string());
            if (jsonObject.getInt("code") == 0) {
                JSONObject content = jsonObject.getJSONObject("data");
                if (content.getInt("isShutdown") == 1) {
                    activity.splashChecked = true;
                    final String notice = content.getString("notice");
                    String noticeUrl = content.getString("noticeUrl");
                    if (TextUtils.isEmpty(noticeUrl)) {
                        // OkHttp runs onResponse off the main thread, so the view changes are
                        // posted through Threads.getMainHandler().
                        Threads.getMainHandler().post(new ShowNoticeTask(this, notice));
                    } else {
                        Intent intent = new Intent(activity, BrowserActivity.class);
                        intent.putExtra("key-url", noticeUrl);
                        intent.putExtra("check_server", true);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
