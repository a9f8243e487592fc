/*
 * Screen for user-account API calls: tapping a numbered row sends a request with fixed test values
 * through UserEngine, and UserCallbackImpl reacts to some of the replies. initData builds the
 * rows, adapter, engine and callback; initView sets the layout, initListener finds the ListView in
 * it and wires it up, and initLayout fills the rows and subscribes to the login_result broadcast.
 * The callback is registered in onResume and removed in onPause. The address rows share the
 * addressReq field: row 8 sets it, addAddressSuccess replaces it, and rows 11 to 14 are refused
 * until it is set. A login success stores the profile and sends login_result, which comes back to
 * this activity's onAction.
 */
package com.quavibex.xqzg.test;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.activity.BaseToolBarActivity;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.application.BroadcastRegistry;
import com.quavibex.xqzg.network.engine.UserEngine;
import com.quavibex.xqzg.network.impl.UserCallback;
import com.quavibex.xqzg.network.req.AddressReq;
import com.quavibex.xqzg.network.req.ModifyMemberReq;
import com.quavibex.xqzg.network.resp.AddressResp;
import com.quavibex.xqzg.network.resp.BaseResp;
import com.quavibex.xqzg.network.resp.GetAddressListResp;
import com.quavibex.xqzg.network.resp.GetFavGoodsResp;
import com.quavibex.xqzg.network.resp.GetUserResp;
import com.quavibex.xqzg.utils.Logger;
import com.quavibex.xqzg.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class TestUserApiActivity extends BaseToolBarActivity implements AdapterView.OnItemClickListener, BroadcastRegistry.ActionCallback{




    private ListView listView;
    private ArrayAdapter<String> adapter;
    private ArrayList<String> items;

    private UserEngine userEngine;
    /**
     * Handles UserEngine replies; apart from the login, logout and add-address state changes its
     * handlers are empty or defer to the Stub.
     */
    private UserCallbackImpl userCallback;

    /**
     * The address that case 8 adds; cases 11 to 14 read this field.
     */
    private AddressReq addressReq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        items = new ArrayList<String>();
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, items);

        userEngine = new UserEngine();
        userCallback = new UserCallbackImpl();
    }

    @Override
    protected void initView() {
        // Must run before initListener, which looks up lv_testapi in this layout.
        setContentView(R.layout.test_activity_networkapi);
    }

    @Override
    protected void initListener() {
        // findView reads from the layout set in initView; the adapter from initData is attached
        // here rather than in initList.
        listView = (ListView) findView(R.id.lv_testapi);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(TestUserApiActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Handler() binds to the calling thread's Looper, so DelayedInitTask calls onDelayedInit
        // on that thread about 100 ms after this point.
        new Handler().postDelayed(new DelayedInitTask(TestUserApiActivity.this), 100);
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so the callback is attached only while the
        // activity is resumed.
        userEngine.register(userCallback);
    }

    @Override
    protected void onPause() {
        super.onPause();
        userEngine.unregister(userCallback);
    }

    @Override
    protected void initList() {

    }

    /**
     * Called by DelayedInitTask about 100 ms after initListener; package-private so that task, in
     * the same package, can reach it.
     */
    final void onDelayedInit(){
    }

    @Override
    protected void initLayout() {
        // Two labels start with 13, so from position 14 on the printed number is one below the row
        // position; onItemClick switches on the position, e.g. tapping "20.账户明细" at position 21
        // runs case 21.
        items.add("0.测试");
        items.add("1.获取验证码");
        items.add("2.注册");
        items.add("3.登录");
        items.add("4.退出");
        items.add("5.重置密码");
        items.add("6.获取用户信息");
        items.add("7.修改用户信息");
        items.add("8.添加地址");
        items.add("9.获取用户地址列表");
        items.add("10.获取用户默认地址");
        items.add("11.删除地址");
        items.add("12.设置默认地址");
        items.add("13.编辑地址");
        items.add("13.根据地址id获取地址详情信息");
        items.add("14.用户收藏列表");
        items.add("15.收藏商品");
        items.add("16.获取账户信息");
        items.add("17.获取账户余额");
        items.add("18.获取提现账户");
        items.add("19.添加提现账户");
        items.add("20.账户明细");
        items.add("21.待入账明细");


        // Tells the adapter about the rows added after it was created.
        adapter.notifyDataSetChanged();


        // Subscribes to the same action string that onLoginSuccess broadcasts, so a successful
        // login reaches onAction.
        List<String> actions = new ArrayList<String>();
        actions.add("com.quavibex.xqzg.action.login_result");
        BroadcastRegistry.getInstance().register(this, actions, -1, this);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows 11 to 14 dereference addressReq, so they are refused with a toast until row 8 has
        // set it; without this check they would throw a NullPointerException.
        if (position >= 11 && position <= 14 && addressReq == null) {
            ToastUtil.showShort("请先添加地址");
            return;
        }
        // Cases are list positions; rows 0, 2, 9 and 18 only break, and positions 16 and 19 have
        // no case, so tapping any of them sends nothing.
        switch (position){
            case 0:
                break;

            case 1:
                //getSmeCode
                userEngine.getSmeCode("forget", "13900000000", 1);
                break;

            case 2:
                break;

            case 3:
                //login
                userEngine.login("13900000000", "password");
                break;

            case 4:
                //logout
                userEngine.logout();
                break;

            case 5:
                //reset_pwd
                userEngine.resetPassword("13900000000", "password", "285031");
                break;

            case 6:
                //getUserInfo
                userEngine.getUserInfo(AccountManager.getInstance().getMemberId());
                break;

            case 7:
                //settingMember
                ModifyMemberReq memberReq = new ModifyMemberReq();
                memberReq.setMember_id(AccountManager.getInstance().getMemberId());
                memberReq.setNickname("我就是来改名字的");
                userEngine.settingMember(memberReq);
                break;

            // Assigns the field before the request is sent, so rows 11 to 14 unlock at once and
            // use this locally built address until addAddressSuccess replaces it.
            case 8: {
                //addAddress
                addressReq = new AddressReq(AccountManager.getInstance().getMemberId(), "张三", "广东省",
                        0, "深圳市", 0, "福田区", 0, "红荔路", "13800138000");
                userEngine.addAddress(addressReq);
                break;
            }

            case 9:
                break;

            case 10:
                //getDefaultAddress
                userEngine.getDefaultAddress(AccountManager.getInstance().getMemberId());
                break;

            case 11:
                //delAddress
                userEngine.delAddress(AccountManager.getInstance().getMemberId(), addressReq.getAddr_id());
                break;

            case 12:
                //setDefaultAddress
                userEngine.setDefaultAddress(AccountManager.getInstance().getMemberId(), addressReq.getAddr_id());
                break;

            case 13:
                //editAddress
                addressReq.setMember_id(AccountManager.getInstance().getMemberId());
                addressReq.setAddr("百花二路");
                userEngine.editAddress(addressReq);
                break;

            case 14:
                //getAddressInfoById
                userEngine.getAddressInfoById(AccountManager.getInstance().getMemberId(), addressReq.getAddr_id());
                break;

            case 15:
                //getUserCollectList
                userEngine.getUserFavorites(AccountManager.getInstance().getMemberId(), 1);
                break;

            // Position 17 shows the label "16.获取账户信息" because of the shifted numbering.
            case 17:
                //getAccountInfo
                userEngine.getAccountInfo(AccountManager.getInstance().getMemberId());
                break;

            case 18:
                break;

            case 20:
                //addWithdrawAccount
                userEngine.addWithdrawAccount(AccountManager.getInstance().getMemberId(), "user@mail.example", "testuser");
                break;
            case 21:
                // Shows a toast first so the tap is visible before the request goes out; case 22
                // does the same.
                ToastUtil.showShort("调试账户余额明细接口");
                userEngine.getBalanceDetail(AccountManager.getInstance().getMemberId(), 1);
                break;

            case 22:
                ToastUtil.showShort("调试待入账明细接口");
                userEngine.getPreBalanceDetail(AccountManager.getInstance().getMemberId(), 1);
                break;
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Holds the replies that change app state: login stores or clears the profile, logout clears
     * it, and add-address refreshes addressReq.
     */
    private class UserCallbackImpl extends UserCallback.Stub {
        @Override
        public void onLoginFail(int errorCode, String msg) {
            // Clears AccountManager on a failed login, the same as on a successful logout.
            AccountManager.getInstance().clear();
        }

        @Override
        public void onLoginSuccess(GetUserResp data) {
            // The profile is stored before the broadcast, so it is in place before any
            // login_result receiver runs.
            AccountManager.getInstance().setProfile(data.getData());

            Logger.error("11111111111111111111111");

            // Same action string registered in initLayout, which routes the broadcast to onAction.
            Intent toLogin = new Intent("com.quavibex.xqzg.action.login_result");
            TestUserApiActivity.this.sendBroadcast(toLogin);
        }

        @Override
        public void onGetSmsCodeFail(int errorCode, String msg) {
        }

        @Override
        public void onGetSmsCodeSuccess(BaseResp resp) {
        }

        @Override
        public void onGetUserInfoFail(int errorCode, String msg) {
        }

        @Override
        public void onGetUserInfoSuccess(GetUserResp resp) {
        }

        @Override
        public void onLogoutFail(int errorCode, String msg) {
        }

        @Override
        public void onLogoutSuccess(BaseResp resp) {
            AccountManager.getInstance().clear();
        }

        @Override
        public void getUserFavoritesSuccess(GetFavGoodsResp resp) {
        }

        @Override
        public void addAddressSuccess(AddressResp resp) {
            // Replaces the address built in case 8 with one made from the member id and the
            // server's reply data; cases 11 to 14 then read this one.
            addressReq = new AddressReq(AccountManager.getInstance().getMemberId(), resp.getData());
        }

        @Override
        public void addAddressFail(int errorCode, String msg) {
            super.addAddressFail(errorCode, msg);
        }

        @Override
        public void delAddressFail(int errorCode, String msg) {
        }

        @Override
        public void delAddressSuccess(BaseResp resp) {
            super.delAddressSuccess(resp);
        }

        @Override
        public void editAddressFail(int errorCode, String msg) {
            super.editAddressFail(errorCode, msg);
        }

        @Override
        public void editAddressSuccess(BaseResp resp) {
            super.editAddressSuccess(resp);
        }

        @Override
        public void getAddressInfoFail(int errorCode, String msg) {
            super.getAddressInfoFail(errorCode, msg);
        }

        @Override
        public void getAddressInfoSuccess(BaseResp resp) {
            super.getAddressInfoSuccess(resp);
        }

        @Override
        public void getAddressListFail(int errorCode, String msg) {
            super.getAddressListFail(errorCode, msg);
        }

        @Override
        public void getAddressListSuccess(GetAddressListResp resp) {
        }

        @Override
        public void getDefaultAddressFail(int errorCode, String msg) {
            super.getDefaultAddressFail(errorCode, msg);
        }

        @Override
        public void getDefaultAddressSuccess(AddressResp resp) {
            super.getDefaultAddressSuccess(resp);
        }

        @Override
        public void onRegisterSuccess(GetUserResp resp) {
            super.onRegisterSuccess(resp);
        }

        @Override
        public void onRegisterFail(int errorCode, String msg) {
            super.onRegisterFail(errorCode, msg);
        }

        @Override
        public void onResetPwdFail(int errorCode, String msg) {
            super.onResetPwdFail(errorCode, msg);
        }

        @Override
        public void onResetPwdSuccess(BaseResp resp) {
            super.onResetPwdSuccess(resp);
        }

        @Override
        public void setDefaultAddressFail(int errorCode, String msg) {
            super.setDefaultAddressFail(errorCode, msg);
        }

        @Override
        public void setDefaultAddressSuccess(BaseResp resp) {
            super.setDefaultAddressSuccess(resp);
        }

        @Override
        public void settingMemberFail(int errorCode, String msg) {
            super.settingMemberFail(errorCode, msg);
        }

        @Override
        public void settingMemberSuccess(BaseResp resp) {
            super.settingMemberSuccess(resp);
        }
    }

    @Override
    public void onAction(String action, Intent intent, BroadcastReceiver receiver) {
        // Only logs the action; the login_result subscription from initLayout ends here.
        Logger.error("TestUserApiActivity  onAction: " + action);
    }
}
