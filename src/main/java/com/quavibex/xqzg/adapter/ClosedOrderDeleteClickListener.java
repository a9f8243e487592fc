/*
 * Forwards a click on the first operate button of a closed order to the adapter's action listener,
 * passing the order and row position captured when OrderAdapter bound the row.
 */
package com.quavibex.xqzg.adapter;

import android.view.View;

import com.quavibex.xqzg.model.OrderResp;

/**
 * Delete button for closed status 8 orders; it calls onDelete.
 */
class ClosedOrderDeleteClickListener implements View.OnClickListener {
    final OrderAdapter adapter;
    final OrderResp order;
    final int position;

    ClosedOrderDeleteClickListener(OrderAdapter adapter, OrderResp order, int position) {
        this.adapter = adapter;
        this.order = order;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        // The listener is read at click time, so one set after binding still gets the event; with
        // none set the click does nothing.
        if (adapter.listener != null) {
            adapter.listener.onDelete(this.order, position);
        }
    }
}
