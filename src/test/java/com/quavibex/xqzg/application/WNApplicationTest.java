package com.quavibex.xqzg.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.content.Context;

import com.quavibex.xqzg.model.UserProfile;
import com.quavibex.xqzg.utils.APN;
import com.quavibex.xqzg.utils.EnvConfig;
import com.quavibex.xqzg.utils.NetworkStatus;
import com.quavibex.xqzg.utils.PrefsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import stubserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class WNApplicationTest {

    private ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = ShopServer.start(0);
        // The debug environment screen's setting: environment 1 with the stand-in's address.
        EnvConfig.setEnvironment(1);
        EnvConfig.setEnvironmentIp(server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void startsFromTheManifestAndBringsTheSavedAccountBackAfterARestart() throws Exception {
        WNApplication app = (WNApplication) RuntimeEnvironment.getApplication();
        assertSame(app, WNApplication.getInstance());
        // Start steps: process name found (main process), settings loaded, network monitored.
        assertEquals(app.getPackageName(), WNApplication.processName);
        EnvConfig.loadConfig();
        assertEquals(server.baseUrl(), EnvConfig.getApiBaseUrl());
        assertTrue(hasConnectivityReceiver(app));

        UserProfile profile = new UserProfile();
        profile.setMemberId(42);
        profile.setAccessToken("token-42");
        profile.setInvitationCode("INV42");
        AccountManager.getInstance().setProfile(profile);

        // A restart: the account manager is built again from what was saved.
        resetSingleton(AccountManager.class);
        AccountManager restored = AccountManager.getInstance();
        assertEquals(42, restored.getMemberId());
        assertEquals("token-42", restored.getAccessToken());
        assertEquals("INV42", restored.getInvitationCode());
    }

    @Test
    public void losingTheNetworkSwitchesTheApnToNoNetwork() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertEquals(APN.NO_NETWORK, NetworkStatus.getApn());
    }

    @Test
    public void logoutClearsTheSavedAccount() throws Exception {
        UserProfile profile = new UserProfile();
        profile.setMemberId(7);
        profile.setAccessToken("t7");
        AccountManager.getInstance().setProfile(profile);
        AccountManager.getInstance().clear();
        resetSingleton(AccountManager.class);
        assertEquals(0, AccountManager.getInstance().getMemberId());
        assertEquals(0, PrefsUtils.getShareInt("key-memberid", 0));
    }

    private static boolean hasConnectivityReceiver(WNApplication app) {
        for (org.robolectric.shadows.ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            if (w.getIntentFilter().hasAction(ConnectivityManager.CONNECTIVITY_ACTION)) {
                return true;
            }
        }
        return false;
    }

    private static void resetSingleton(Class<?> type) throws Exception {
        Field field = type.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
    }
}
