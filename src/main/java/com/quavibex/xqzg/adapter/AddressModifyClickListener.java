/*
 * Edit handler for AddressAdapter: calls the adapter listener's onEdit with the bound AddressBean
 * and the position captured when the row was bound.
 */
package com.quavibex.xqzg.adapter;

import android.view.View;

import com.quavibex.xqzg.model.AddressBean;

/**
 * The listener is read from the adapter at click time.
 */
class AddressModifyClickListener implements View.OnClickListener {

    final AddressAdapter adapter;
    final AddressBean bean;
    final int position;

    AddressModifyClickListener(AddressAdapter adapter, AddressBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onEdit(bean, position);
    }
}
