/*
 * Forwards a click on the delete button of a completed order to the adapter's onDelete callback,
 * with the order and the row position captured at bind time.
 */
package com.quavibex.xqzg.adapter;

import android.view.View;

import com.quavibex.xqzg.model.OrderResp;

class OrderDeleteClickListener implements View.OnClickListener {
    final OrderAdapter adapter;
    final OrderResp order;
    final int position;

    OrderDeleteClickListener(OrderAdapter adapter, OrderResp order, int position) {
        this.adapter = adapter;
        this.order = order;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Read at click time; with no listener set the click is ignored.
        if (adapter.listener != null) {
            adapter.listener.onDelete(this.order, position);
        }
    }
}
