/*
 * Opens the order detail screen from a balance-detail row, using the context of
 * BalanceDetailAdapter.
 */
package com.quavibex.xqzg.adapter;

import android.view.View;

import com.quavibex.xqzg.application.BehaviorTracker;
import com.quavibex.xqzg.model.BalanceDetailBean;
import com.quavibex.xqzg.utils.Navigator;

class OrderClickListener implements View.OnClickListener {
    final BalanceDetailAdapter owner;
    final BalanceDetailBean.BalanceBean balanceBean;

    OrderClickListener(BalanceDetailAdapter owner, BalanceDetailBean.BalanceBean balanceBean) {
        this.owner = owner;
        this.balanceBean = balanceBean;
    }

    @Override
    public void onClick(View v) {
        // An order id of 0 makes the tap do nothing, so neither the navigation nor the
        // BehaviorTracker report happens.
        if (balanceBean.getOrderId() != 0) {
            Navigator.openOrderDetail(owner.context, balanceBean.getOrderId(), 1002);
            // The report is sent after navigation starts, with the order id as a string.
            BehaviorTracker.getInstance().report(owner.context, 22, "订单详情", "" + balanceBean.getOrderId());
        }
    }
}
