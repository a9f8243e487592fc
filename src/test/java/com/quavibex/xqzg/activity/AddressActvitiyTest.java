package com.quavibex.xqzg.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quavibex.xqzg.AppTestSupport;
import com.quavibex.xqzg.R;
import com.quavibex.xqzg.test.TestUserApiActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ShopServer;

/**
 * Job 17: from the address list, a new address pasted and parsed (name, phone, region from the
 * server's regions, street) is saved and shows at the top of the list; one without a phone number
 * is refused; the region wheel (built on the file thread) sets the region on OK and closes on Cancel;
 * the user API test screen deletes the address it added.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressActvitiyTest {

    /**
     * Each test gets a fresh server on a free port, which tearDown stops.
     */
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        // The server must be up first, because sign-in goes through the app's engine to the
        // address that startServer sets.
        server = AppTestSupport.startServer();
        // Sign-in waits for its callback, so the profile is stored before any screen opens.
        AppTestSupport.signInDemo();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the editor that the list's add or modify tap started. */
    private static AddressActvitiy editorFrom(ReceivingActivity list) {
        // Built from the intent handed back by FillOrdersActivityTest.next for the editor class,
        // so the editor receives the list's extras, such as add or modify mode.
        AddressActvitiy editor = Robolectric.buildActivity(AddressActvitiy.class,
                FillOrdersActivityTest.next(list, AddressActvitiy.class)).setup().get();
        // Lets the editor's start-up work finish before the test types into it.
        AppTestSupport.awaitIdle();
        return editor;
    }

    /** Pastes the text into the editor, parses it and saves. */
    private static void parseAndSave(AddressActvitiy editor, String text) {
        ((EditText) editor.findViewById(R.id.et_auto_text)).setText(text);
        // Parsing first fills the name, phone and region fields that the submit reads.
        editor.findViewById(R.id.auto_parse).performClick();
        editor.findViewById(R.id.address_sub).performClick();
        AppTestSupport.awaitIdle();
    }

    @Test
    public void aParsedAddressIsAddedToTheListAndOneWithoutPhoneIsRefused() {
        // The list stays alive while the editor runs, so its rows can be checked after the save.
        ReceivingActivity list = Robolectric.buildActivity(ReceivingActivity.class).setup().get();
        AppTestSupport.awaitIdle();
        list.findViewById(R.id.rl_address_manage_add_address).performClick();
        // The add intent is kept so that a second editor can be opened later with the same extras.
        Intent add = FillOrdersActivityTest.next(list, AddressActvitiy.class);

        AddressActvitiy editor = Robolectric.buildActivity(AddressActvitiy.class, add).setup().get();
        AppTestSupport.awaitIdle();
        ((EditText) editor.findViewById(R.id.et_auto_text)).setText("李四 13912345678 广东省深圳市南山区科技园2号");
        editor.findViewById(R.id.auto_parse).performClick();
        // The parser joins the province, city and district with spaces.
        assertEquals("广东省 深圳市 南山区", editor.regionText.getText().toString());
        editor.findViewById(R.id.address_sub).performClick();
        AppTestSupport.awaitIdle();
        // A finishing editor shows that the save went through and the editor closed itself.
        assertTrue(editor.isFinishing());

        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv);
        // measure(0, 0) is an unspecified spec; layout must still run before view holders are
        // bound, and findViewHolderForAdapterPosition returns null for rows that are not bound.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        TextView name = (TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.receining_name_tv);
        assertEquals("李四", name.getText().toString());

        AddressActvitiy second = Robolectric.buildActivity(AddressActvitiy.class, add).setup().get();
        AppTestSupport.awaitIdle();
        ((EditText) second.findViewById(R.id.et_auto_text)).setText("王五 广东省深圳市福田区华强路3号");
        second.findViewById(R.id.auto_parse).performClick();
        second.findViewById(R.id.address_sub).performClick();
        // The toast is checked with no awaitIdle in between, so it was shown during the click
        // itself.
        assertEquals("请输入正确的手机号!", FillOrdersActivityTest.toastText());
        // The count is still 1, so the address without a phone was not added.
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    public void parsingARegionThatStartsWithItsDistrictFillsNameAndPhoneWithoutCrashing() {
        // Opened directly, with no intent from the list.
        AddressActvitiy editor = Robolectric.buildActivity(AddressActvitiy.class).setup().get();
        AppTestSupport.awaitIdle();
        ((EditText) editor.findViewById(R.id.et_auto_text)).setText("李四 13912345678 市区人民路1号");
        editor.findViewById(R.id.auto_parse).performClick();
        // Name and phone are filled even though the region cannot be resolved.
        assertEquals("李四", ((EditText) editor.findViewById(R.id.include1).findViewById(R.id.include_edit)).getText().toString());
        assertEquals("13912345678", ((EditText) editor.findViewById(R.id.include2).findViewById(R.id.include_edit)).getText().toString());
        assertEquals("地址解析失败，请选择正确的地址", FillOrdersActivityTest.toastText());
    }

    @Test
    public void anEditedAddressWithAParsedRegionIsSavedInItsOwnPlace() {
        ReceivingActivity list = Robolectric.buildActivity(ReceivingActivity.class).setup().get();
        AppTestSupport.awaitIdle();
        list.findViewById(R.id.rl_address_manage_add_address).performClick();
        AddressActvitiy editor = editorFrom(list);
        parseAndSave(editor, "李四 13912345678 广东省深圳市南山区科技园2号");

        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv);
        // A 480x800 layout binds row 0 so its modify button can be clicked.
        AppTestSupport.layout(rows, 480, 800);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.receining_modify_tv).performClick();
        AddressActvitiy edit = editorFrom(list);
        parseAndSave(edit, "王五 13912345678 广东省深圳市福田区华强路3号");
        assertTrue(edit.isFinishing());
        AppTestSupport.layout(rows, 480, 800);
        // One row with the new name means the edit replaced the address rather than adding
        // another.
        assertEquals(1, rows.getAdapter().getItemCount());
        TextView name = (TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.receining_name_tv);
        assertEquals("王五", name.getText().toString());
    }

    @Test
    public void theRegionWheelSetsTheRegionOnOkAndClosesOnCancel() {
        ReceivingActivity list = Robolectric.buildActivity(ReceivingActivity.class).setup().get();
        AppTestSupport.awaitIdle();
        list.findViewById(R.id.rl_address_manage_add_address).performClick();
        AddressActvitiy editor = editorFrom(list);

        editor.regionText.performClick();
        // Lets the region data load off the main thread before the shown dialog is fetched.
        AppTestSupport.awaitIdle();
        Dialog wheel = ShadowDialog.getLatestDialog();
        wheel.findViewById(R.id.btnSubmit).performClick();
        AppTestSupport.awaitIdle();
        assertFalse(wheel.isShowing());
        // The untouched wheels submit their first entries, joined by tabs rather than the parser's
        // spaces.
        assertEquals("北京市\t北京市\t东城区", editor.regionText.getText().toString());

        editor.regionText.performClick();
        AppTestSupport.awaitIdle();
        // Cancel is clicked on the same Dialog object fetched earlier, so this step depends on the
        // editor showing that dialog again.
        wheel.findViewById(R.id.btnCancel).performClick();
        AppTestSupport.awaitIdle();
        assertFalse(wheel.isShowing());
    }

    @Test
    public void theUserApiTestScreenDeletesTheAddressItAdded() {
        EnvironmentActivity environment = Robolectric.buildActivity(EnvironmentActivity.class).setup().get();
        // The test3 button on the environment screen starts TestUserApiActivity.
        environment.findViewById(R.id.test3).performClick();
        TestUserApiActivity api = Robolectric.buildActivity(TestUserApiActivity.class,
                FillOrdersActivityTest.next(environment, TestUserApiActivity.class)).setup().get();
        ListView items = (ListView) api.findViewById(R.id.lv_testapi);
        // performItemClick takes a null row view, the list position and the row id; the test
        // passes the position as the id.
        items.performItemClick(null, 8, 8); // add address
        AppTestSupport.awaitIdle();
        items.performItemClick(null, 11, 11); // delete address
        AppTestSupport.awaitIdle();
        // A freshly opened list loads from the server, so zero rows shows that the address was
        // deleted there.
        ReceivingActivity list = Robolectric.buildActivity(ReceivingActivity.class).setup().get();
        AppTestSupport.awaitIdle();
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.rv)).getAdapter().getItemCount());
    }
}
