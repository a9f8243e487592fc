/*
 * Row tap handler for AddressAdapter: passes the bound AddressBean to the adapter's listener,
 * which is read when clicked.
 */
package com.quavibex.xqzg.adapter;

import android.view.View;

import com.quavibex.xqzg.model.AddressBean;

class AddressItemClickListener implements View.OnClickListener {

    final AddressAdapter adapter;
    final AddressBean bean;

    AddressItemClickListener(AddressAdapter adapter, AddressBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(bean);
    }
}
