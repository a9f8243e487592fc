/*
 * Forwards a tap on an order row's body to the adapter listener's onLogistics callback with that
 * row's order; nothing happens while no listener is set.
 */
package com.quavibex.xqzg.adapter;

import android.view.View;

import com.quavibex.xqzg.model.OrderResp;

class OrderDetailClickListener implements View.OnClickListener {
    final OrderAdapter adapter;
    final OrderResp order;

    OrderDetailClickListener(OrderAdapter adapter, OrderResp order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onLogistics(this.order);
        }
    }
}
