/*
 * Manages the member's delivery addresses. It loads them page by page with a search keyword, and
 * lets the user add, edit, delete or mark one as the default. Each change is made to the local
 * list first and then passed to the server through UserEngine and to DefaultAddressManager. Added
 * and edited addresses arrive as app messages 3004 and 3006, which are registered only while the
 * activity is resumed. In select mode, set by the "address-select" extra, choosing an address
 * posts message 3005 to cacheStore with the address in a Bundle under "address", then closes the
 * screen.
 */
package com.quavibex.xqzg.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.adapter.AddressAdapter;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.application.DefaultAddressManager;
import com.quavibex.xqzg.application.WNApplication;
import com.quavibex.xqzg.message.MessageListener;
import com.quavibex.xqzg.model.AddressBean;
import com.quavibex.xqzg.network.engine.UserEngine;
import com.quavibex.xqzg.network.impl.UserCallback;
import com.quavibex.xqzg.network.resp.BaseResp;
import com.quavibex.xqzg.network.resp.GetAddressListResp;
import com.quavibex.xqzg.utils.DialogHelper;
import com.quavibex.xqzg.utils.Navigator;
import com.quavibex.xqzg.utils.ToastUtil;
import com.quavibex.xqzg.widget.dialog.DialogButtonListener;
import com.quavibex.xqzg.widget.dialog.MessageDialog;

import java.util.ArrayList;

public class ReceivingActivity extends BaseToolBarActivity implements
        AddressAdapter.AddressActionListener, MessageListener {

    private RecyclerView addressRecyclerView;
    private AddressAdapter addressAdapter;
    private ArrayList<AddressBean> addressList;
    private RelativeLayout addAddressLayout;

    /**
     * Read from the "address-select" intent extra; when true, picking, adding or editing an
     * address also returns it through message 3005.
     */
    private boolean selectMode = false;

    private AddressCallback addressCallback;
    UserEngine userEngine;
    /**
     * Advanced by getAddressListSuccess when more pages remain, so it holds the next page to
     * request; onSearch resets it to 1.
     */
    int pageNo = 1;

    boolean hasMorePages = false;

    String searchKeyword = "";

    @Override
    protected void onResume() {
        super.onResume();
        userEngine.register(addressCallback);
        // Messages 3004 and 3006 are handled only while resumed, paired with the unregister calls
        // in onPause.
        WNApplication.appConfig.register(3004, this);
        WNApplication.appConfig.register(3006, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        userEngine.unregister(addressCallback);
        WNApplication.appConfig.unregister(3004, this);
        WNApplication.appConfig.unregister(3006, this);
    }

    @Override
    protected void initData() {
        selectMode = getIntent().getBooleanExtra("address-select", false);
        userEngine = new UserEngine();
        addressCallback = new AddressCallback();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_receiving);
    }

    @Override
    protected void initView() {
        // The views are looked up here, so they already exist before initList and initListener
        // use them.
        bindViews();
    }

    @Override
    public String getDefaultTitle() {
        return "收货地址管理";
    }


    @Override
    protected void initList() {
        addressRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        addressList = new ArrayList<AddressBean>();
        addressAdapter = new AddressAdapter(
                this, addressList);
        addressRecyclerView.setAdapter(addressAdapter);
        userEngine.getAddressList(AccountManager.getInstance().getMemberId(),
                pageNo, searchKeyword);
    }

    @Override
    protected void initListener() {
        addAddressLayout.setOnClickListener(this);
        addressAdapter.setActionListener(this);
        addressRecyclerView.addOnScrollListener(new ReceivingScrollListener(
                this));
    }

    @Override
    public void onSearch(String key) {
        searchKeyword = key;
        // Resetting to page 1 makes the next successful response clear the list before adding the
        // search results.
        pageNo = 1;
        userEngine.getAddressList(AccountManager.getInstance().getMemberId(),
                pageNo, searchKeyword);
    }

    @Override
    public void onItemClick(AddressBean address) {
        // Outside select mode, tapping a row does nothing here.
        if (selectMode) {
            Bundle data = new Bundle();
            data.putSerializable("address", address);
            Message msg = new Message();
            msg.what = 3005;
            msg.setData(data);
            WNApplication.cacheStore.sendMessage(msg);
            finish();
        }
    }

    @Override
    public void onRemove(AddressBean address, int position) {
        final MessageDialog dialog = DialogHelper.createConfirmDialog(getActivity(),
                getString(R.string.confirmrdeleteAddress),
                getString(R.string.cancel),
                getString(R.string.ok));
        // The dismiss listener comes first and the delete listener second, in the same order as
        // the cancel and ok texts passed above.
        dialog.setButtonListeners(new DialogButtonListener[]{
                new ReceivingDismissListener(this, dialog),
                new ReceivingDeleteConfirmListener(this, dialog, address, position)
        });
        dialog.show();
    }

    /**
     * 删除地址
     *
     * @param address  地址信息
     * @param position 在列表中位置
     */
    final void removeAddress(AddressBean address, int position) {
        // The row is removed locally before the server is asked to delete it; if that request
        // fails, delAddressFail requests the list from the server again.
        addressList.remove(position);
        addressAdapter.notifyDataSetChanged();
        // Deleting the default promotes the new first row: with [A(default), B, C], removing A
        // makes B the default locally, on the server and in DefaultAddressManager. If no rows
        // remain, the default is only cleared.
        if (address.getDef_addr() == 1) {
            DefaultAddressManager.getInstance().clearDefaultAddress();
            if (!addressList.isEmpty()) {
                AddressBean tmpAddr = addressList.get(0);
                tmpAddr.setDef_addr(1);
                addressList.set(0, tmpAddr);
                addressAdapter.notifyDataSetChanged();
                userEngine.setDefaultAddress(AccountManager.getInstance()
                        .getMemberId(), addressList.get(0).getAddr_id());
                DefaultAddressManager.getInstance().setDefaultAddress(tmpAddr);
                // In select mode the new default is also posted as 3005, but the screen stays
                // open.
                if (selectMode) {
                    Bundle data = new Bundle();
                    data.putSerializable("address", tmpAddr);
                    Message msg = new Message();
                    msg.what = 3005;
                    msg.setData(data);
                    WNApplication.cacheStore.sendMessage(msg);
                }
            }
        }
        userEngine.delAddress(AccountManager.getInstance().getMemberId(),
                address.getAddr_id());
    }

    @Override
    public void onBackPressed() {
        // With no addresses left, a 3005 message without any Bundle is sent before leaving, unlike
        // the selection path, which always attaches an address.
        if (addressList.isEmpty()) {
            WNApplication.cacheStore.sendEmptyMessage(3005);
        }
        super.onBackPressed();
    }

    @Override
    public void onEdit(AddressBean address, int position) {
        Navigator.openEditAddress(getActivity(), address);
    }

    @Override
    public void onSetDefault(AddressBean address, int position) {
        // Exactly one row ends up flagged: for position 2 in four rows the flags become 0, 0, 1,
        // 0. The rows are flagged by position, while the manager and the server get the address
        // object that was passed in.
        for (int i = 0; i < addressList.size(); i++) {
            addressList.get(i).setDef_addr(
                    position == i ? 1
                            : 0);
        }
        addressAdapter.notifyDataSetChanged();
        DefaultAddressManager.getInstance().setDefaultAddress(address);
        userEngine.setDefaultAddress(AccountManager.getInstance().getMemberId(),
                address.getAddr_id());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_address_manage_add_address:
                Navigator.openAddAddress(getActivity(), 1);
                break;
        }
    }


    private class AddressCallback extends UserCallback.Stub {

        /**
         * Nothing is needed on success, because removeAddress has already updated the list.
         */
        @Override
        public void delAddressSuccess(BaseResp resp) {

        }

        @Override
        public void delAddressFail(int code, String msg) {
            ToastUtil.showShort(msg);
            // Requests the list again with the current pageNo and keyword, so the list is
            // refreshed after the failed delete.
            userEngine.getAddressList(AccountManager.getInstance().getMemberId(),
                    pageNo, searchKeyword);
        }

        /**
         * A failed load leaves both the list and pageNo unchanged.
         */
        @Override
        public void getAddressListFail(int code, String msg) {
        }

        @Override
        public void getAddressListSuccess(GetAddressListResp resp) {
            if (resp != null && resp.getData() != null) {
                // This page-1 check runs before pageNo is advanced below, so the first response
                // clears the list and the next one, with pageNo 2, appends.
                if (pageNo == 1) {
                    addressList.clear();
                }
                // For currentPageNo 1 of 3, pageNo becomes 2 and hasMorePages becomes true; on the
                // last page neither changes.
                if (resp.getData().getCurrentPageNo() < resp.getData()
                        .getTotalPageCount()) {
                    pageNo++;
                    hasMorePages = true;
                }
                if (resp.getData().getResult() != null) {
                    addressList.addAll(resp.getData().getResult());
                    addressAdapter.notifyDataSetChanged();
                }
            }
        }
    }


    private void bindViews() {
        setSearchMode(true, 3);
        setToolbarBackground(R.color.colorC6);
        setBackIcon(R.drawable.icon_wn_back);
        addAddressLayout = (RelativeLayout) findViewById(R.id.rl_address_manage_add_address);
        addressRecyclerView = (RecyclerView) findViewById(R.id.rv);
    }

    @Override
    public void onMessage(Message message) {
        switch (message.what) {
            case 3004:
                Bundle data = message.getData();
                AddressBean address = (AddressBean) data
                        .getSerializable("address");
                // If the new address is the default, every existing row is cleared first, so only
                // the new row, inserted at the top, carries the flag.
                if (address != null && address.getDef_addr() == 1) {
                    for (AddressBean tmp : addressList) {
                        tmp.setDef_addr(0);
                    }
                }
                addressList.add(0, address);
                addressAdapter.notifyDataSetChanged();
                // In select mode a newly added address is returned at once through onItemClick,
                // which posts 3005 and finishes.
                if (selectMode) {
                    onItemClick(address);
                }
                break;
            case 3006:
                Bundle editedData = message.getData();
                AddressBean editedAddress = (AddressBean) editedData
                        .getSerializable("address");
                int index = -1;
                // The edited address replaces the row with the same addr_id in place, keeping its
                // position; if no row matches, the list is left as it was.
                if (editedAddress != null) {
                    for (int i = 0; i < addressList.size(); i++) {
                        if (addressList.get(i).getAddr_id() == editedAddress
                                .getAddr_id()) {
                            index = i;
                            break;
                        }
                    }
                    if (index != -1) {
                        addressList.set(index, editedAddress);
                    }
                }
                addressAdapter.notifyDataSetChanged();
                // In select mode the edited address is returned even when no matching row was
                // found.
                if (selectMode) {
                    onItemClick(editedAddress);
                }
                break;
        }

    }
}
