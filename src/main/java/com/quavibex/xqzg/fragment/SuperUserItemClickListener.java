/*
 * Opens the order detail for a tapped order row. It first reports one of two behavior codes,
 * chosen by whether the fragment's requestType matches the first tab title. Long clicks do
 * nothing.
 */
package com.quavibex.xqzg.fragment;

import android.view.View;

import com.quavibex.xqzg.application.BehaviorTracker;
import com.quavibex.xqzg.fragment.listener.OnItemClickListener;
import com.quavibex.xqzg.utils.Navigator;

class SuperUserItemClickListener implements OnItemClickListener {
    
    final SuperUserFragment fragment;

    SuperUserItemClickListener(SuperUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // A requestType equal to tabTitles.get(0) reports code 12, and anything else reports 13;
        // either way the order id is sent as a string.
        if (fragment.requestType.equals(fragment.tabTitles.get(0))) {
            BehaviorTracker.getInstance().report(fragment.getActivity(), 12, "订单详情", "" + fragment.orders.get(position)
                    .getOrderId());
        } else {
            BehaviorTracker.getInstance().report(fragment.getActivity(), 13, "订单详情", "" + fragment.orders.get(position)
                    .getOrderId());
        }
        Navigator.openOrderDetail(fragment.activity, fragment.orders.get(position)
                .getOrderId(), 1002);
    }

    @Override
    public void onItemLongClick(View view, int position) {
        
    }
}
