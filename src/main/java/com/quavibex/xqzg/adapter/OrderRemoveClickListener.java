/*
 * Forwards a click on the delete button of a status-9 closed order to the adapter listener's
 * onDelete callback, with the order and the row position captured at bind time; nothing happens
 * while no listener is set.
 */
package com.quavibex.xqzg.adapter;

import android.view.View;

import com.quavibex.xqzg.model.OrderResp;

class OrderRemoveClickListener implements View.OnClickListener {
    final OrderAdapter adapter;
    final OrderResp order;
    final int position;

    OrderRemoveClickListener(OrderAdapter adapter, OrderResp order, int position) {
        this.adapter = adapter;
        this.order = order;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onDelete(this.order, position);
        }
    }

}
