/*
 * Reads every phone number from the device contacts, lists them, and sends them to the server
 * through getAddressBook. The server answers with which numbers belong to members and with the SMS
 * invitation text. The answer arrives on AddressBookCallback, which fills smsBody and memberList
 * and hands the members to the adapter. The callback is registered just before the request and
 * unregistered in onDestroy.
 */
package com.quavibex.xqzg.activity;

import android.database.Cursor;
import android.provider.ContactsContract;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.adapter.CommunAdapter;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.model.AddressBookBaseResp;
import com.quavibex.xqzg.model.CommunBean;
import com.quavibex.xqzg.network.engine.UserEngine;
import com.quavibex.xqzg.network.impl.UserCallback;
import com.quavibex.xqzg.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Invite from the phone's contacts: the numbers are matched with the server, members can be
 * chatted with and the others get an SMS invitation.
 */
public class CommunInviteActivity extends BaseToolBarActivity {

    ArrayList<CommunBean> communList;
    List<AddressBookBaseResp.DataEntity.MemberMatchVoEntity> memberList;
    /**
     * Holds the invitation text from the server. It stays null until a successful answer with data
     * arrives.
     */
    String smsBody;

    private RecyclerView recyclerView;
    private CommunAdapter adapter;
    private UserEngine userEngine;
    private AddressBookCallback callback;

    @Override
    protected void initData() {
        communList = new ArrayList<>();
        memberList = new ArrayList<>();
        userEngine = new UserEngine();
        callback = new AddressBookCallback();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_commun_invite);
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findView(R.id.rv);
    }

    @Override
    public String getDefaultTitle() {
        return "通讯录邀请";
    }

    @Override
    protected void initList() {
        // This must run first, because the adapter and the phone list below are both built from
        // communList.
        readContacts();
        adapter = new CommunAdapter(this, communList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Phones are added in communList order, so the server's answer can be matched to the rows
        // by position.
        ArrayList<String> phones = new ArrayList<>();
        for (CommunBean commun : communList) {
            phones.add(commun.getPhoneNumber());
        }
        // The callback is registered before the request goes out, so the answer has a listener.
        userEngine.register(callback);
        getLoadingDialog().show();
        userEngine.getAddressBook(AccountManager.getInstance().getMemberId(), phones);
    }

    private void readContacts() {
        // The column indexes below follow this projection: 0 is the name, 1 the contact id, 2 the
        // photo id and 3 the number. The Phone table has one row per number, so a contact with two
        // numbers gives two entries.
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                        ContactsContract.CommonDataKinds.Phone.PHOTO_ID,
                        ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
        // A null cursor leaves communList empty, and initList then sends an empty phone list.
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                String number = cursor.getString(3);
                if (number == null) {
                    continue;
                }
                // Spaces and dashes are dropped so the server can match the number.
                number = number.replace(" ", "").replace("-", "");
                // For example, "12 34-56" is stored as "123456".
                communList.add(new CommunBean(cursor.getString(0), cursor.getLong(1), cursor.getLong(2), number));
            }
        } finally {
            cursor.close();
        }
    }

    @Override
    protected void initListener() {
        adapter.setClickListener(new CommunInviteItemListener(this));
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        userEngine.unregister(callback);
    }

    private class AddressBookCallback extends UserCallback.Stub {
        @Override
        public void onGetAddressBookSuccess(AddressBookBaseResp response) {
            getLoadingDialog().dismiss();
            // Without data, smsBody and the member list stay unset; the dialog has already been
            // closed.
            if (response.getData() == null) {
                return;
            }
            smsBody = response.getData().getInvitationMsg();
            // One entry comes back per number sent, in the same order as communList.
            if (response.getData().getMemberMatchVo() != null
                    && response.getData().getMemberMatchVo().size() >= communList.size()) {
                // A list shorter than the contacts is ignored, so setMembers is only called with
                // at least one entry per row. The adapter receives a copy of the list, not
                // memberList itself.
                memberList = response.getData().getMemberMatchVo();
                adapter.setMembers(new ArrayList<>(memberList));
            }
        }

        @Override
        public void onGetAddressBookFail(int errnon, String msg) {
            // On failure the dialog closes and the server's message is shown; setMembers is never
            // called.
            getLoadingDialog().dismiss();
            ToastUtil.showShort(msg);
        }
    }
}
