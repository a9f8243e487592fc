package com.quavibex.xqzg;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubserver.ShopServer;

/**
 * The start command (README "Start"): starts the stand-in server on loopback, points the app's
 * environment setting at it and starts the app from its launcher under Robolectric, printing each
 * screen it reaches (activity and visible texts) until a screen waits for the user.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        ShopServer server = AppTestSupport.startServer();
        System.out.println("stand-in server: " + server.baseUrl());
        try {
            // null if the app has no launcher activity, in which case the loop does not run.
            Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            while (intent != null) {
                // asSubclass throws ClassCastException if the started component is not an
                // Activity.
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                Activity activity = Robolectric.buildActivity(type, intent).setup().get();
                AppStart.settle();
                System.out.println("== " + type.getName());
                printTexts(activity.getWindow().getDecorView());
                // null when the screen started nothing else, which ends the walk: that screen
                // waits for input.
                intent = Shadows.shadowOf(activity).getNextStartedActivity();
            }
            System.out.println("== waiting for the user");
        } finally {
            // Stopped even when a screen fails to start.
            server.stop();
        }
    }

    /** Lets the screen's calls come back and its timers (the splash's 3 s) run. */
    private static void settle() {
        // First let the screen's HTTP calls finish, then move the clock 3 s so delayed posts run,
        // then wait again for the calls those started.
        AppTestSupport.awaitIdle();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        AppTestSupport.awaitIdle();
    }

    private static void printTexts(View view) {
        // Hidden views and all their children are skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                System.out.println("   " + text.getText());
            } else if (view instanceof EditText && text.getHint() != null) {
                System.out.println("   [" + text.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
