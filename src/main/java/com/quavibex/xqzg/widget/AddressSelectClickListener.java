/*
 * Routes a tap on the address selector by its hasAddress flag, read at click time: with an address
 * it opens the address list, otherwise it opens the address editor.
 */
package com.quavibex.xqzg.widget;

import android.view.View;

import com.quavibex.xqzg.utils.Navigator;

/**
 * 地址选择 View 的点击事件监听.
 */
class AddressSelectClickListener implements View.OnClickListener {

    final AddressSelectView selectView;

    AddressSelectClickListener(AddressSelectView selectView) {
        this.selectView = selectView;
    }

    @Override
    public void onClick(View view) {
        if (selectView.hasAddress) {
            Navigator.openAddressList(selectView.getContext(), true);
        } else {
            Navigator.openAddressEditor(selectView.getContext(), 0);
        }
    }
}
