/*
 * Tests sign-in and the routes off the NewLoginActivity landing screen against a ShopServer,
 * starting each test signed out. signIn walks from landing to phone login to confirm, replaying
 * each started intent into a built activity because Robolectric records starts without launching
 * them. Other tests cover the wrong-password toast, the long press that opens EnvironmentActivity
 * and its link test page, and the toast shown after weixin_login is tapped.
 */
package com.quavibex.xqzg.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import com.quavibex.xqzg.AppTestSupport;
import com.quavibex.xqzg.R;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.test.TestUserApiActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        AccountManager.getInstance().clear();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static LoginActivity signIn(String phone, String password) {
        NewLoginActivity landing = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        landing.findViewById(R.id.phone_num_login).performClick();
        Intent next = shadowOf(landing).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        ((EditText) login.findViewById(R.id.login_et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.login_et_passwd)).setText(password);
        login.findViewById(R.id.login_confirm).performClick();
        // Waits so the login response is handled before the caller reads the next started activity
        // or the toast.
        AppTestSupport.awaitIdle();
        return login;
    }

    @Test
    public void registeredUserSignsInAndReachesTheHomeTabs() {
        LoginActivity login = signIn("13800000000", "123456");
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeTabActivity.class.getName(), home.getComponent().getClassName());
        // The demo phone signs in as member 1, and AccountManager holds that id afterwards.
        assertEquals(1, AccountManager.getInstance().getMemberId());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        LoginActivity login = signIn("13800000000", "654321");
        // No started intent means a failed sign-in opens no screen.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertEquals("手机号或密码错误", FillOrdersActivityTest.toastText());
    }

    @Test
    public void aLongPressOnNotNowOpensTheEnvironmentScreenWhoseButtonsAllShowALabel() {
        NewLoginActivity landing = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        // A long press on not_reg, not a tap, leads to EnvironmentActivity.
        landing.findViewById(R.id.not_reg).performLongClick();
        Intent next = shadowOf(landing).getNextStartedActivity();
        EnvironmentActivity environment = Robolectric.buildActivity(EnvironmentActivity.class, next).setup().get();
        // The parent of test3 is the button column checked below.
        ViewGroup buttons = (ViewGroup) environment.findViewById(R.id.test3).getParent();
        for (int i = 0; i < buttons.getChildCount(); i++) {
            View child = buttons.getChildAt(i);
            // && binds tighter than ||, so views that are not Buttons pass, while each Button
            // needs both a label and a non-zero height.
            assertTrue(!(child instanceof Button) || ((Button) child).getText().length() > 0 && child.getHeight() > 0);
        }
        View userApi = environment.findViewById(R.id.test3);
        ((ScrollView) buttons.getParent()).scrollTo(0, userApi.getTop());
        assertTrue(userApi.getLocalVisibleRect(new Rect()));
        userApi.performClick();
        assertEquals(TestUserApiActivity.class.getName(),
                shadowOf(environment).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theEnvironmentScreensLinkTestPageOpensWhatItsLinksName() throws Exception {
        EnvironmentActivity environment = Robolectric.buildActivity(EnvironmentActivity.class).setup().get();
        environment.findViewById(R.id.test4).performClick();
        BrowserActivity browser = AppTestSupport.openedBrowser(environment);
        Matcher links = Pattern.compile("href=\"(quavibex://[^\"]+)\"").matcher(AppTestSupport.page(browser));
        WebViewClient client = shadowOf((WebView) browser.findViewById(R.id.browser_web)).getWebViewClient();
        // The first link must be the goods link for id 101.
        links.find();
        client.shouldOverrideUrlLoading(null, links.group(1));
        Intent goods = shadowOf(browser).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(101, goods.getIntExtra("good_id", 0));
        while (links.find()) {
            // The remaining links are HTML-escaped in the page, so &amp; is turned back into &
            // before each one is passed on; after all of them, the browser is expected to be
            // finishing.
            client.shouldOverrideUrlLoading(null, links.group(1).replace("&amp;", "&"));
        }
        assertTrue(browser.isFinishing());
    }

    @Test
    public void weChatSignInWithoutWeChatSaysItIsNotInstalled() {
        NewLoginActivity landing = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        landing.findViewById(R.id.weixin_login).performClick();
        AppTestSupport.awaitIdle();
        // Only the toast text is asserted; whether any screen started is not checked.
        assertEquals("您还没有安装微信", FillOrdersActivityTest.toastText());
    }
}
