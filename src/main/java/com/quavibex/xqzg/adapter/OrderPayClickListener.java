/*
 * Forwards a click on an unpaid order's pay button to the adapter listener's onPay callback; the
 * click does nothing while the listener is null.
 */
package com.quavibex.xqzg.adapter;

import android.view.View;

import com.quavibex.xqzg.model.OrderResp;

class OrderPayClickListener implements View.OnClickListener {
    final OrderAdapter adapter;
    final OrderResp order;

    OrderPayClickListener(OrderAdapter adapter, OrderResp order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onPay(this.order);
        }
    }
}
