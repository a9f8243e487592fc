/*
 * Checks the shared engine plumbing with two engines against a local ShopServer: a banner request
 * that succeeds and a sign-in with a wrong password that fails. Both requests are sent before a
 * single awaitIdle. Each callback records what it received into got, and the assertions after the
 * wait read it.
 */
package com.quavibex.xqzg.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.quavibex.xqzg.AppTestSupport;
import com.quavibex.xqzg.network.engine.HomeEngine;
import com.quavibex.xqzg.network.engine.UserEngine;
import com.quavibex.xqzg.network.impl.HomeCallback;
import com.quavibex.xqzg.network.impl.UserCallback;
import com.quavibex.xqzg.network.resp.GetBannerResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ShopServer;

/**
 * The engines' base: a reply reaches the registered callback on the main thread, parsed into its
 * response class; a non-zero code reaches the failure callback with the server's code.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseEngineTest {
    private ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aReplyReachesTheCallbackOnTheMainThreadAndAnErrorCodeTheFailureCallback() {
        // Slot 0 holds the banner reply and slot 1 whether it arrived on the main looper. Slots 2
        // and 3 hold the failure code and message.
        final Object[] got = new Object[4];
        HomeEngine home = new HomeEngine();
        home.register(new HomeCallback.Stub() {
            @Override
            public void onGetHomeBannerSuccess(GetBannerResp resp) {
                got[0] = resp;
                got[1] = Looper.myLooper() == Looper.getMainLooper();
            }
        });
        UserEngine users = new UserEngine();
        users.register(new UserCallback.Stub() {
            @Override
            public void onLoginFail(int errorCode, String message) {
                got[2] = errorCode;
                got[3] = message;
            }
        });
        home.getHomeBanner();
        users.login("13800000000", "wrong-password");
        AppTestSupport.awaitIdle();

        // Compared with Boolean.TRUE because a slot left null means the success callback never
        // ran.
        assertEquals(Boolean.TRUE, got[1]);
        assertTrue(((GetBannerResp) got[0]).getData().get(0).getImgUrl().length() > 0);
        // The failure callback must receive exactly 1003 and a non-empty message.
        assertEquals(1003, got[2]);
        assertTrue(((String) got[3]).length() > 0);
    }
}
