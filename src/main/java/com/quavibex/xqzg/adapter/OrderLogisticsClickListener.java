/*
 * Forwards a click on a shipped order's logistics button to the adapter listener's onLogistics
 * callback with the order captured at bind time.
 */
package com.quavibex.xqzg.adapter;

import android.view.View;

import com.quavibex.xqzg.model.OrderResp;

class OrderLogisticsClickListener implements View.OnClickListener {
    final OrderAdapter adapter;
    final OrderResp order;

    OrderLogisticsClickListener(OrderAdapter adapter, OrderResp order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(final View view) {
        if (adapter.listener != null) {
            adapter.listener.onLogistics(this.order);
        }
    }
}
