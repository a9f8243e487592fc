/*
 * Restarts the application object as a new process would, then checks what it sets up and what it
 * restores. startApp clears the statics that a real restart loses, creates the Application class
 * named in the manifest, attaches the host's base context and runs onCreate. The first test saves
 * a profile and restarts. It expects the id and token back, then the nickname once the account
 * load has reached the server. The second test drops the network and expects the registered
 * connectivity receiver to switch NetworkStatus to no network.
 */
package com.quavibex.xqzg.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quavibex.xqzg.AppTestSupport;
import com.quavibex.xqzg.model.UserProfile;
import com.quavibex.xqzg.utils.APN;
import com.quavibex.xqzg.utils.EnvConfig;
import com.quavibex.xqzg.utils.NetworkStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import stubserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class WNApplicationTest {

    private ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Starts the application class the manifest names as a new process would: the process's
     * statics are gone, only what was saved stays. (Robolectric keeps statics between tests.)
     */
    private static WNApplication startApp() throws Exception {
        Application host = RuntimeEnvironment.getApplication();
        // Clearing the cached instances keeps a restart from reusing the objects of the previous
        // start.
        ReflectionHelpers.setStaticField(WNApplication.class, "instance", null);
        ReflectionHelpers.setStaticField(AccountManager.class, "instance", null);
        WNApplication.processName = null;
        // Reset so the environment has to be set again during onCreate. The test then expects it
        // to resolve to this server's base URL.
        EnvConfig.environment = -1;
        // The class comes from the manifest, so the test fails if the manifest names a class that
        // is not a WNApplication.
        WNApplication app = (WNApplication) Class.forName(host.getApplicationInfo().className).newInstance();
        // attach is not public, so it is called by reflection. This gives the app its base context
        // before onCreate, as the framework does.
        ReflectionHelpers.callInstanceMethod(Application.class, app, "attach",
                ClassParameter.from(Context.class, host.getBaseContext()));
        app.onCreate();
        return app;
    }

    @Test
    public void startsFromTheManifestAndBringsTheSavedAccountBackAfterARestart() throws Exception {
        WNApplication app = startApp();
        assertSame(app, WNApplication.getInstance());
        assertEquals(app.getPackageName(), WNApplication.processName);
        assertEquals(server.baseUrl(), EnvConfig.getApiBaseUrl());
        // Receivers are looked up on the host application, which holds the registrations made
        // through the shared base context.
        assertTrue(hasConnectivityReceiver(RuntimeEnvironment.getApplication()));

        // The demo member (id 1 on the stand-in server) is signed in and saved.
        UserProfile profile = new UserProfile();
        profile.setMemberId(1);
        profile.setAccessToken("token-1");
        AccountManager.getInstance().setProfile(profile);

        // This start clears AccountManager again, so the id and token can only come from what
        // setProfile saved.
        startApp();
        AccountManager restored = AccountManager.getInstance();
        assertEquals(1, restored.getMemberId());
        assertEquals("token-1", restored.getAccessToken());

        // The account load step then fetches the member's profile from the server.
        shadowOf(Threads.getFileHandler().getLooper()).idle();
        AppTestSupport.awaitIdle();
        assertEquals("演示用户", restored.getProfile().getNickname());
    }

    @Test
    public void losingTheNetworkSwitchesTheApnToNoNetwork() throws Exception {
        startApp();
        Context app = RuntimeEnvironment.getApplication();
        assertEquals(APN.NET, NetworkStatus.getApn());
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both the active network and the broadcast say the network is gone, so the receiver sees
        // no network whichever one it reads.
        shadowOf(cm).setActiveNetworkInfo(null);
        // The system's broadcast names the network that went down.
        Intent lost = new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true)
                .putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(
                        NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, false,
                        NetworkInfo.State.DISCONNECTED));
        app.sendBroadcast(lost);
        // Broadcasts are delivered on the main looper, so it is idled before the APN is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(APN.NO_NETWORK, NetworkStatus.getApn());
    }

    private static boolean hasConnectivityReceiver(Application app) {
        for (org.robolectric.shadows.ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            if (w.getIntentFilter().hasAction(ConnectivityManager.CONNECTIVITY_ACTION)) {
                return true;
            }
        }
        return false;
    }
}
