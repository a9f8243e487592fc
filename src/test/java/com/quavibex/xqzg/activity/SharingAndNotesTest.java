/*
 * Checks sharing a goods item, copying links, the invite page and poster, chatting with a matched
 * phone contact, and writing a note, each against a fresh local ShopServer with the demo account
 * signed in. Screens are built from the intents the app started, and awaitIdle runs after each
 * step that reaches the network. Share choices go through tapShareOption, which clicks a cell of
 * the latest dialog's grid by position. The note tests hand picked photos and a chosen goods
 * straight to onActivityResult, and the publishing test first points the image uploader at the
 * server.
 */
package com.quavibex.xqzg.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.quavibex.xqzg.AppTestSupport;
import com.quavibex.xqzg.OneRowProvider;
import com.quavibex.xqzg.R;
import com.quavibex.xqzg.model.SimpleGoodResp;
import com.quavibex.xqzg.network.engine.UserEngine;
import com.quavibex.xqzg.utils.Navigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import stubserver.ShopServer;

/**
 * Sharing a goods item, copying links, the invite QR poster and publishing a note, against the
 * stand-in server and the share SDK stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class SharingAndNotesTest {

    private ShopServer server;

    @Before
    public void signIn() throws Exception {
        server = AppTestSupport.startServer();
        AppTestSupport.signInDemo();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Clicks one cell of the share grid in the most recent dialog, so it must follow the click
     * that opened that dialog; the grid is laid out by hand first so the view holder at that
     * position exists.
     */
    private static void tapShareOption(int position) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView grid = (RecyclerView) dialog.findViewById(R.id.dialog_rv);
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.share_img).performClick();
    }

    @Test
    public void sharingAGoodsItemRecordsTheShareAndTheStandInsCancelClosesTheDialog() {
        // Opened the way the app opens it, with the application context; the started intent is
        // then taken from the application.
        Navigator.openGoodsDetail(RuntimeEnvironment.getApplication(), 101);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        AppTestSupport.awaitIdle();

        // Without QQ on the phone, "QQ好友" asks for it.
        detail.findViewById(R.id.ll_share).performClick();
        tapShareOption(4); // nine pictures, WeChat, Moments, Weibo, QQ, copy link
        assertEquals("请先下载QQ", FillOrdersActivityTest.toastText());

        // QQ is installed on this phone; the stand-in answers the share with "cancelled".
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Registering the QQ package makes the app see QQ as installed, so the same tap goes on to
        // the share instead of the prompt.
        shadowOf(detail.getPackageManager()).installPackage(qq);
        detail.findViewById(R.id.ll_share).performClick();
        tapShareOption(4); // nine pictures, WeChat, Moments, Weibo, QQ, copy link
        AppTestSupport.awaitIdle();
        assertFalse(detail.getLoadingDialog().isShowing());

        detail.findViewById(R.id.ll_share).performClick();
        tapShareOption(5); // copy link
        AppTestSupport.awaitIdle();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getText().toString().contains("101"));

        // The goods has a store note, so "nine pictures" opens its share material.
        detail.findViewById(R.id.ll_share).performClick();
        AppTestSupport.awaitIdle();
        tapShareOption(0);
        // Nine pictures starts MaterialActivity; it is built from that intent and loads the goods'
        // material.
        MaterialActivity material = Robolectric.buildActivity(MaterialActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        AppTestSupport.awaitIdle();
        assertEquals(2, material.items.size()); // the goods' own pictures, then the note
        RecyclerView materials = (RecyclerView) material.findViewById(R.id.rv);
        materials.measure(0, 0);
        materials.layout(0, 0, 1000, 4000);
        // The note was written today: its time shows as " HH:mm ".
        TextView noteTime = (TextView) materials.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.material_time);
        assertTrue(noteTime.getText().toString().matches(" \\d\\d:\\d\\d "));

        MySharesActivity shares = Robolectric.buildActivity(MySharesActivity.class).setup().get();
        AppTestSupport.awaitIdle();
        // The share made above is recorded: the list of shares starts with goods 101.
        assertEquals(101, shares.shares.get(0).getGoods_id());
    }

    @Test
    public void chattingWithAMatchedContactOpensTheMembersConversation() {
        // The phone's contacts: one, the stand-in's member 2 (小王).
        OneRowProvider.columns = new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.PHOTO_ID,
                ContactsContract.CommonDataKinds.Phone.NUMBER};
        // The number is stored with spaces, yet member 2's conversation is expected, so the match
        // ignores that formatting.
        OneRowProvider.row = new Object[]{"小王", 1L, 0L, "138 0000 0001"};
        // Registers OneRowProvider under the contacts authority, so the screen's contact query
        // returns this single row.
        Robolectric.setupContentProvider(OneRowProvider.class, ContactsContract.AUTHORITY);
        CommunInviteActivity contacts = Robolectric.buildActivity(CommunInviteActivity.class).setup().get();
        AppTestSupport.awaitIdle();
        RecyclerView list = (RecyclerView) contacts.findViewById(R.id.rv);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.commun_chat_tv).performClick();
        assertNotNull(RongIMClient.getInstance().getConversation(Conversation.ConversationType.PRIVATE,
                "2_test"));
    }

    @Test
    public void theInviteHelpOpensTheInvitationNotes() throws Exception {
        InviteURLActivity invite = Robolectric.buildActivity(InviteURLActivity.class).setup().get();
        invite.findViewById(R.id.tv_invite_help).performClick();
        // page reads the asset file the browser loaded, so the check is on the bundled page's
        // title.
        assertTrue(AppTestSupport.page(AppTestSupport.openedBrowser(invite)).contains("<title>邀请说明</title>"));
    }

    @Test
    public void theInviteQrIsSavedAsAnImageAndCopyPutsTheLinkOnTheClipboard() {
        InviteURLActivity invite = Robolectric.buildActivity(InviteURLActivity.class).setup().get();
        AppTestSupport.awaitIdle();
        // savePath must hold a non-empty file once the screen has settled, which means the poster
        // was written.
        File poster = new File(invite.savePath);
        assertTrue(poster.length() > 0);

        invite.findViewById(R.id.share_copy).performClick();
        AppTestSupport.awaitIdle();
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(invite.inviteUrl, clipboard.getText().toString());
    }

    @Test
    public void aNoteWithAPhotoAndALinkedGoodsShowsInTheStoresNotesAndWithoutTextIsRefused() throws Exception {
        // uploadTo clears the uploader singleton after fetching upload keys, so it runs before the
        // screen is built and every ImageUploader use in it sees the server's endpoint.
        AppTestSupport.uploadTo(server);
        AddRecordActivity note = Robolectric.buildActivity(AddRecordActivity.class).setup().resume().get();

        File photo = AppTestSupport.photo("note.jpg");
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getAbsolutePath());
        // 256 is the photo picker's result and 272 the linked goods'; each is fed in directly as
        // those screens would return it.
        note.onActivityResult(256, Activity.RESULT_OK, new Intent().putExtra("intent_selected_picture", picked));
        SimpleGoodResp goods = new SimpleGoodResp();
        goods.setGoodsId(101);
        goods.setTitle("洛川红富士苹果");
        note.onActivityResult(272, Activity.RESULT_OK, new Intent().putExtra("INTENT_FLAG_OBJ", goods));

        note.findViewById(R.id.record_sub).performClick();
        // With no text the screen refuses before publishing.
        assertEquals("亲，请先美言几句吧！", FillOrdersActivityTest.toastText());

        ((EditText) note.findViewById(R.id.record_et)).setText("新摘的苹果到了");
        note.findViewById(R.id.record_sub).performClick();
        // The publish takes several rounds of background work, so this polls up to 20 times,
        // sleeping 100 ms and idling each time, until the screen finishes.
        for (int k = 0; k < 20 && !note.isFinishing(); k++) {
            Thread.sleep(100);
            AppTestSupport.awaitIdle();
        }
        assertTrue(note.isFinishing());

        Navigator.openStore(RuntimeEnvironment.getApplication(), 1);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        NewShopActivity store = Robolectric.buildActivity(NewShopActivity.class, intent).setup().get();
        AppTestSupport.awaitIdle();
        assertEquals("新摘的苹果到了", store.notes.get(1).getContent()); // 0 is the store's own head row
    }

    @Test
    public void bothPickedPhotosOfANoteAreDeletedOneAfterTheOther() throws Exception {
        // No uploader setup: nothing is uploaded, photos are only added and removed.
        AddRecordActivity note = Robolectric.buildActivity(AddRecordActivity.class).setup().get();
        ArrayList<String> picked = new ArrayList<>();
        for (String name : new String[]{"first.jpg", "second.jpg"}) {
            picked.add(AppTestSupport.photo(name).getAbsolutePath());
        }
        note.onActivityResult(256, Activity.RESULT_OK, new Intent().putExtra("intent_selected_picture", picked));
        RecyclerView grid = (RecyclerView) note.findViewById(R.id.rv);
        AppTestSupport.layout(grid, 1000, 1000);
        // Each delete shifts the remaining photo to position 0, so the grid is laid out again
        // before the next view holder lookup.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.comment_del).performClick();
        AppTestSupport.layout(grid, 1000, 1000);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.comment_del).performClick();
        AppTestSupport.layout(grid, 1000, 1000);
        assertTrue(note.imageBeans.isEmpty());
        assertEquals(1, grid.getAdapter().getItemCount()); // only the add cell is left
    }

    @Test
    public void theNotesGoodsPickerLoadsTheNextPageAtTheEndOfTheList() {
        // All 23 goods of the seed among the demo member's favourites: 20 a page.
        UserEngine users = new UserEngine();
        // 4 + 19 (301 to 319) favourites make the 23 goods the picker pages through.
        for (int id : new int[]{101, 102, 103, 201}) {
            AppTestSupport.favour(users, id);
        }
        for (int id = 301; id <= 319; id++) {
            AppTestSupport.favour(users, id);
        }
        AppTestSupport.awaitIdle();
        AddRecordActivity note = Robolectric.buildActivity(AddRecordActivity.class).setup().get();
        note.findViewById(R.id.add_relative_goods).performClick();
        SelectGoodsToNotesActivity picker = Robolectric.buildActivity(SelectGoodsToNotesActivity.class,
                shadowOf(note).getNextStartedActivityForResult().intent).setup().get();
        AppTestSupport.awaitIdle();
        RecyclerView list = (RecyclerView) picker.getSupportFragmentManager().getFragments().get(0)
                .getView().findViewById(R.id.rv);
        assertEquals(21, list.getAdapter().getItemCount()); // 20 goods and the loading row

        // Scrolling to position 20, the loading row, asks for the second page; three seconds of
        // main-looper time let the smooth scroll finish.
        list.smoothScrollToPosition(20);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        AppTestSupport.awaitIdle();
        // 23 goods and the loading row make 24.
        assertEquals(24, list.getAdapter().getItemCount());
    }
}
