package com.quavibex.xqzg;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.quavibex.xqzg.activity.BrowserActivity;
import android.graphics.Bitmap;

import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.application.ImageUploader;
import com.quavibex.xqzg.application.InitManager;
import com.quavibex.xqzg.application.Threads;
import com.quavibex.xqzg.network.engine.UserEngine;
import com.quavibex.xqzg.network.req.OperateCollectionReq;
import com.quavibex.xqzg.network.impl.UserCallback;
import com.quavibex.xqzg.network.okhttp.OkHttpClientManager;
import com.quavibex.xqzg.network.resp.GetUserResp;
import com.quavibex.xqzg.utils.EnvConfig;
import com.quavibex.xqzg.utils.PrefsUtils;
import com.squareup.okhttp.Dispatcher;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.io.InputStream;
import java.util.Scanner;

import stubserver.ShopServer;

/**
 * What the app's tests share: the stand-in server, the environment setting that points the app
 * at it (as EnvironmentActivity sets it), and waiting for the app's background calls.
 */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /** Starts the stand-in server on a free loopback port and points the app's setting at it. */
    public static ShopServer startServer() throws Exception {
        ShopServer server = ShopServer.start(0);
        EnvConfig.setEnvironmentIp(server.baseUrl());
        EnvConfig.setEnvironment(1);
        return server;
    }

    /**
     * As at the app's start, fetches the upload keys; the uploader reads them and its endpoint
     * once, so it is started afresh against the stand-in.
     */
    public static void uploadTo(ShopServer server) throws Exception {
        InitManager.getInstance().initOss();
        awaitIdle();
        PrefsUtils.putSettingString("key_oss_endpoint", "http://127.0.0.1:" + server.port());
        Field uploader = ImageUploader.class.getDeclaredField("instance");
        uploader.setAccessible(true);
        uploader.set(null, null);
    }

    /** A small JPEG in the app's cache, as a picked photo. */
    public static File photo(String name) throws IOException {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(photo);
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return photo;
    }

    /** Signs in as the server's demo account through the app's own engine and keeps its profile. */
    public static void signInDemo() {
        signIn("13800000000");
    }

    /** Signs in as a seed member (password 123456) through the app's own engine and keeps its profile. */
    public static void signIn(String mobile) {
        UserEngine users = new UserEngine();
        SignInCallback callback = new SignInCallback();
        users.register(callback);
        users.login(mobile, "123456");
        awaitIdle();
        users.unregister(callback);
    }

    /** Puts a goods among the signed-in member's favourites (the goods of its shop). */
    public static void favour(UserEngine users, int goodsId) {
        OperateCollectionReq req = new OperateCollectionReq();
        req.setCurrentMemberId(AccountManager.getInstance().getMemberId());
        req.setGoodsId(goodsId);
        req.setAdd(true);
        users.getOperateCollection(req);
    }

    static class SignInCallback extends UserCallback.Stub {
        @Override
        public void onLoginSuccess(GetUserResp resp) {
            AccountManager.getInstance().setProfile(resp.getData());
        }
    }

    /** Opens the browser screen that the given screen started, as the phone would. */
    public static BrowserActivity openedBrowser(Activity from) {
        Intent intent = org.robolectric.Shadows.shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
    }

    /** The text of the app's own page (a file:///android_asset/ address) that the browser's WebView was given. */
    public static String page(BrowserActivity browser) throws IOException {
        String url = org.robolectric.Shadows.shadowOf((WebView) browser.findViewById(R.id.browser_web)).getLastLoadedUrl();
        InputStream in = browser.getAssets().open(url.replace("file:///android_asset/", ""));
        return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
    }

    /** Measures and lays out a view at the given size, as a screen of that size would draw it. */
    public static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    /**
     * Runs the main looper and the app's file and sub threads until the app's HTTP calls have come
     * back and their callbacks ran, or the time is up.
     */
    public static void awaitIdle() {
        Dispatcher dispatcher = OkHttpClientManager.getInstance().getOkHttpClient().getDispatcher();
        long end = System.currentTimeMillis() + 10000;
        int quiet = 0;
        while (quiet < 5 && System.currentTimeMillis() < end) {
            shadowOf(Threads.getFileHandler().getLooper()).idle();
            shadowOf(Threads.getSubHandler().getLooper()).idle();
            ShadowLooper.idleMainLooper();
            boolean busy = dispatcher.getRunningCallCount() + dispatcher.getQueuedCallCount() > 0
                    || !shadowOf(Looper.getMainLooper()).isIdle();
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
        ShadowLooper.idleMainLooper();
    }

    private static ShadowLooper shadowOf(Looper looper) {
        return org.robolectric.Shadows.shadowOf(looper);
    }
}
