/*
 * Tap handler for refund rows. It starts OrderRefundDetailActivity from the adapter's context with
 * the refund id, the order items id and type 1 as extras.
 */
package com.quavibex.xqzg.adapter;

import android.content.Intent;
import android.view.View;

import com.quavibex.xqzg.activity.OrderRefundDetailActivity;
import com.quavibex.xqzg.network.resp.OrderRefundListItemResp;

class RefundListClickListener implements View.OnClickListener {

    final RefundListAdapter adapter;
    final OrderRefundListItemResp resp;

    RefundListClickListener(RefundListAdapter adapter, OrderRefundListItemResp resp) {
        this.adapter = adapter;
        this.resp = resp;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context,OrderRefundDetailActivity.class);
        intent.putExtra("orderRefundId",resp.getOrderRefundId());
        intent.putExtra("orderItemsId",resp.getOrderItemsId());
        // Extras are read by key, so these three names must match what the detail activity looks
        // up. The meaning of type 1 is defined where it is read.
        intent.putExtra("type",1);
        adapter.context.startActivity(intent);


    }
}
