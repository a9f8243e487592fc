/*
 * On click, opens the order detail screen for the bound logistics message, using the adapter's
 * context, the order id converted to int, and the fixed code 1002. A null order id throws on
 * intValue.
 */
package com.quavibex.xqzg.adapter;

import android.view.View;

import com.quavibex.xqzg.RongMessage.RCLogisticsInfoMessage;
import com.quavibex.xqzg.utils.Navigator;

class LogisticsOrderClickListener implements View.OnClickListener {
    final MessageListAdapter adapter;
    final RCLogisticsInfoMessage message;

    LogisticsOrderClickListener(MessageListAdapter adapter, RCLogisticsInfoMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        Navigator.toOrderDetail(adapter.context, message.getOrderId().intValue(),1002);
    }
}
