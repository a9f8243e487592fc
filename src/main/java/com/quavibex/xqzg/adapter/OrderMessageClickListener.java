/*
 * Tap handler for order message rows. It opens the order detail screen through Navigator with the
 * adapter's context, the message's order id and 1002.
 */
package com.quavibex.xqzg.adapter;

import android.view.View;

import com.quavibex.xqzg.RongMessage.RCOrderMessage;
import com.quavibex.xqzg.utils.Navigator;

class OrderMessageClickListener implements View.OnClickListener {

    final OrderMessageListAdapter adapter;
    final RCOrderMessage message;

    OrderMessageClickListener(OrderMessageListAdapter adapter, RCOrderMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        // An id of zero or less is ignored, so the tap does nothing.
        if (message.getOrderId() > 0) {
            Navigator.openOrderDetail(adapter.context, message.getOrderId(), 1002);
        }

    }
}
