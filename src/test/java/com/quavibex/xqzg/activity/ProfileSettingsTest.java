/*
 * Tests profile editing, feedback, logout, the settings rows and the home screen's update prompt,
 * each against a fresh local ShopServer with the demo account signed in. Screens are built with
 * Robolectric one at a time. An action on one screen is checked through the intent it started,
 * read with nextStarted or the shadow. Where a result is expected, it is handed back with
 * receiveResult. stopServer also clears WNApplication.appVersion, so the version set by the
 * update-prompt test does not stay for later tests.
 */
package com.quavibex.xqzg.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavibex.xqzg.AppTestSupport;
import com.quavibex.xqzg.R;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.application.WNApplication;
import com.quavibex.xqzg.fragment.HomeUserFragment;
import com.quavibex.xqzg.model.AppVersionBean;
import com.quavibex.xqzg.utils.DateUtils;
import com.quavibex.xqzg.utils.EnvConfig;
import com.quavibex.xqzg.utils.PrefsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import stubserver.ShopServer;

/**
 * Profile and settings of the demo account: a new nickname shows in the "Me" header, feedback is
 * saved, logout leads to the logged-out home, and the home update prompt opens the download or is put off.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileSettingsTest {

    private ShopServer server;

    @Before
    public void signIn() throws Exception {
        server = AppTestSupport.startServer();
        AppTestSupport.signInDemo();
    }

    @After
    public void stopServer() {
        WNApplication.appVersion = null;
        server.stop();
    }

    /**
     * getNextStartedActivity takes the intent off the shadow's queue, so a second call checks the
     * following start; the call fails unless that intent targets type.
     */
    private static Intent nextStarted(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void aNewNicknameShowsInTheMeHeader() {
        // Index 3 opens the Me tab; the home screen is built before the edit and is not rebuilt,
        // so the header check shows it picks up the change while already open.
        Intent toMe = new Intent().putExtra("index", 3);
        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class, toMe).setup().get();
        MyInformation info = Robolectric.buildActivity(MyInformation.class).setup().get();
        info.findViewById(R.id.information_nice_rl).performClick();
        Intent edit = nextStarted(info, AddRemarkActivity.class);

        AddRemarkActivity editor = Robolectric.buildActivity(AddRemarkActivity.class, edit).setup().get();
        ((EditText) editor.findViewById(R.id.id_product_name)).setText("小明");
        editor.findViewById(R.id.id_confirm).performClick();
        AppTestSupport.awaitIdle();
        assertTrue(editor.isFinishing());
        // The editor's result is handed to MyInformation with receiveResult, since the editor was
        // built by hand and not started by it.
        shadowOf(info).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        AppTestSupport.awaitIdle();

        TextView header = (TextView) home.findViewById(R.id.tv_my_shop_name);
        assertEquals("小明", header.getText().toString());
        // The demo shopkeeper's role badge.
        ImageView badge = (ImageView) home.findViewById(R.id.civ_vip);
        // getCreatedFromResId tells which drawable resource the badge image was set from.
        assertEquals(R.drawable.user_role_shopkeeper, shadowOf(badge.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aPickedBirthdayIsSaved() {
        MyInformation info = Robolectric.buildActivity(MyInformation.class).setup().get();
        info.findViewById(R.id.information_birthday_rl).performClick();
        // Submitting the date dialog unchanged keeps its initial date; the text shown is parsed
        // back and must equal the profile's stored birthday, with no toast shown.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();
        AppTestSupport.awaitIdle();
        String picked = ((TextView) info.findViewById(R.id.information_birthday_edit)).getText().toString();
        assertEquals(DateUtils.parseDate(picked), AccountManager.getInstance().getProfile().getBirthday());
        assertEquals(null, ShadowToast.getLatestToast());
    }

    @Test
    public void aNewAvatarPickedRightAfterSignInIsUploadedAndSavedAsTheFace() throws Exception {
        AppTestSupport.uploadTo(server);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photo = AppTestSupport.photo("face.jpg");

        MyInformation info = Robolectric.buildActivity(MyInformation.class).setup().get();
        // Clicking information_phone starts the picker for a result.
        info.findViewById(R.id.information_phone).performClick();
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getAbsolutePath());
        // The picker is skipped: a result with the path list under intent_selected_picture is
        // handed back as if the photo had been chosen.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("intent_selected_picture", picked));
        // About two seconds of 100 ms sleeps, each followed by a drain, let the upload and the
        // profile save finish over HTTP.
        for (int k = 0; k < 20; k++) {
            Thread.sleep(100);
            AppTestSupport.awaitIdle();
        }
        // Signing in again refetches the profile, so the face checked is the one the server
        // returns.
        AppTestSupport.signInDemo();
        String face = AccountManager.getInstance().getProfile().getFace();
        assertTrue("the server keeps the new face, was: " + face, face.contains("avatar/"));
    }

    @Test
    public void feedbackIsSaved() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.feedback_edit)).setText("希望多上新水果");
        feedback.findViewById(R.id.feedback_sub).performClick();
        AppTestSupport.awaitIdle();
        assertEquals("感谢您的热心反馈", FillOrdersActivityTest.toastText());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void logoutLeadsToTheLoggedOutHomeWhereTheMeTabAsksToSignIn() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        RecyclerView rows = (RecyclerView) settings.findViewById(R.id.rv);
        // Position 6 is the logout row; afterwards the member id must be 0.
        settings.onItemClick(rows, 6);
        Intent main = nextStarted(settings, HomeTabActivity.class);
        assertEquals(0, AccountManager.getInstance().getMemberId());

        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class, main).setup().get();
        // Selecting the HomeUserFragment tab while signed out must start NewLoginActivity.
        home.onTabSelected(HomeUserFragment.class.getName());
        nextStarted(home, NewLoginActivity.class);
    }

    @Test
    public void theMeGearOpensSettingsWhereEveryRowShowsAndTheInstalledBuildIsTheServersLatest() {
        LoginActivityTest.signIn("13800000000", "123456");
        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class, new Intent().putExtra("index", 3)).setup().get();
        View gear = home.findViewById(R.id.toolbar_fun1);
        assertTrue(gear.isShown());
        gear.performClick();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, nextStarted(home, SettingActivity.class)).setup().get();
        RecyclerView rows = (RecyclerView) settings.findViewById(R.id.rv);
        // getChildCount counts only laid-out rows, so 7 means every row is laid out; the loop also
        // checks that each row has height and ends inside the list.
        assertEquals(7, rows.getChildCount());
        for (int i = 0; i < 7; i++) {
            assertTrue(rows.getChildAt(i).getHeight() > 0 && rows.getChildAt(i).getBottom() <= rows.getHeight());
        }
        // Row 3 checks for updates, and the toast must say the installed build is the newest; row
        // 5 opens About, which must show version 1.0.0.
        rows.getChildAt(3).performClick();
        assertEquals("当前已经是最新版本!", FillOrdersActivityTest.toastText());
        rows.getChildAt(5).performClick();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, nextStarted(settings, AboutActivity.class)).setup().get();
        assertEquals("版本：1.0.0", ((TextView) about.findViewById(R.id.app_version)).getText().toString());
    }

    @Test
    public void theHomeUpdatePromptOpensTheDownloadOrIsPutOff() {
        // buildId is one above EnvConfig.getVersionCode(), for example 2 when the installed code
        // is 1, so the server's version counts as newer and the home screen shows the prompt.
        WNApplication.appVersion = new com.google.gson.Gson().fromJson("{\"buildId\":" + (EnvConfig.getVersionCode() + 1)
                + ",\"showDialog\":1,\"isforce\":0,\"appVersion\":\"9.9\",\"downloadUrl\":\"https://dl.example/app.apk\"}",
                AppVersionBean.class);
        // INTENT_FLAG_TYPE is set true before home is built; putting the prompt off must turn it
        // false, as the last assertion checks.
        PrefsUtils.putSettingBoolean("INTENT_FLAG_TYPE", true);
        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        Dialog prompt = ShadowDialog.getLatestDialog();
        TextView updateNow = (TextView) prompt.findViewById(R.id.dialog_buttom_button1);
        TextView later = (TextView) prompt.findViewById(R.id.dialog_buttom_button2);
        assertEquals("立即更新", updateNow.getText().toString());
        assertEquals("以后再说", later.getText().toString());

        updateNow.performClick();
        // updateNow starts an activity whose data is the download URL; later then dismisses the
        // dialog.
        assertEquals(Uri.parse("https://dl.example/app.apk"), shadowOf(home).getNextStartedActivity().getData());
        later.performClick();
        assertTrue(!prompt.isShowing());
        assertTrue(!PrefsUtils.getSettingBoolean("INTENT_FLAG_TYPE", true));
    }
}
