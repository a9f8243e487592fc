/*
 * Forwards a click on the evaluate button of a completed order to the adapter listener's
 * onEvaluate callback; with no listener set the click does nothing.
 */
package com.quavibex.xqzg.adapter;

import android.view.View;

import com.quavibex.xqzg.model.OrderResp;

class OrderEvaluateClickListener implements View.OnClickListener {
    final OrderAdapter adapter;
    final OrderResp order;

    OrderEvaluateClickListener(OrderAdapter adapter, OrderResp order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(final View view) {
        if (adapter.listener != null) {
            adapter.listener.onEvaluate(this.order);
        }
    }
}
