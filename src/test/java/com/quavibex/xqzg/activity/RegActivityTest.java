/*
 * Drives the registration screen against a local ShopServer that starts before each test and stops
 * after it. Each test reaches RegActivity through the Intent its caller starts, so the screen gets
 * the extras that caller sets: sign-up from the landing screen, or password reset from the sign-in
 * screen. fillIn asks for a code and then reads it back from the server with lastCode. The form
 * therefore holds the code that was actually issued for that phone number.
 */
package com.quavibex.xqzg.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.quavibex.xqzg.AppTestSupport;
import com.quavibex.xqzg.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class RegActivityTest {
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens RegActivity the way its caller does, asks for a code and fills in the form with it. */
    private RegActivity fillIn(Intent intent, String phone, String password) {
        // setup runs the screen's lifecycle with the caller's Intent. The phone number goes in
        // before the code request because the server is later asked for the code by that same
        // number.
        RegActivity reg = Robolectric.buildActivity(RegActivity.class, intent).setup().get();
        ((EditText) reg.findViewById(R.id.reg_et_phone)).setText(phone);
        reg.findViewById(R.id.reg_get_verification_code).performClick();
        // The code has to be issued before lastCode reads it, so the request's reply is allowed to
        // finish first.
        AppTestSupport.awaitIdle();
        ((EditText) reg.findViewById(R.id.reg_et_vercode)).setText(server.lastCode(phone));
        ((EditText) reg.findViewById(R.id.reg_et_passwd)).setText(password);
        ((EditText) reg.findViewById(R.id.reg_et_repasswd)).setText(password);
        return reg;
    }

    @Test
    public void registeringWithTheSentCodeReachesHome() {
        NewLoginActivity landing = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        landing.findViewById(R.id.phone_num_reg).performClick();
        RegActivity reg = fillIn(shadowOf(landing).getNextStartedActivity(), "13900000001", "abc123");
        ((CheckBox) reg.findViewById(R.id.login_agreement)).setChecked(true);
        reg.findViewById(R.id.reg_confirm).performClick();
        AppTestSupport.awaitIdle();
        assertEquals(HomeTabActivity.class.getName(),
                shadowOf(reg).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void passwordResetLetsTheUserSignInWithTheNewPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_forget_pwd).performClick();
        RegActivity reg = fillIn(shadowOf(login).getNextStartedActivity(), "13800000000", "newpass1");
        reg.findViewById(R.id.reg_confirm).performClick();
        AppTestSupport.awaitIdle();
        // A reset ends by finishing the screen, not by starting another one. The new password is
        // then proved by a real sign-in.
        assertTrue(reg.isFinishing());

        LoginActivity again = LoginActivityTest.signIn("13800000000", "newpass1");
        assertEquals(HomeTabActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theAgreementWordsOpenTheUserAgreementPage() throws Exception {
        NewLoginActivity landing = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        landing.findViewById(R.id.phone_num_reg).performClick();
        RegActivity reg = Robolectric.buildActivity(RegActivity.class, shadowOf(landing).getNextStartedActivity()).setup().get();
        TextView agreement = (TextView) reg.findViewById(R.id.loginP_agreement_tv);
        // The span is found from where the phrase sits in the text. words + 6 covers its six
        // characters, so [0] is the clickable span over it.
        int words = agreement.getText().toString().indexOf("用户服务协议");
        ((Spanned) agreement.getText()).getSpans(words, words + 6, ClickableSpan.class)[0].onClick(agreement);
        // The fetched page's title shows that the span opened the agreement page and not some
        // other address.
        assertTrue(AppTestSupport.page(AppTestSupport.openedBrowser(reg)).contains("<title>用户服务协议</title>"));
    }
}
