/*
 * Click handler that opens the payment page for the order shown in OrderDetailsFragment, passing
 * its order id and the fixed code 1002.
 */
package com.quavibex.xqzg.fragment;

import android.view.View;

import com.quavibex.xqzg.utils.Navigator;

class OrderPayClickListener implements View.OnClickListener {
    final OrderDetailsFragment fragment;

    OrderPayClickListener(OrderDetailsFragment orderDetailsFragment){
        fragment = orderDetailsFragment;
    }

    @Override
    public void onClick(View view) {
        Navigator.openPayPage(fragment.getActivity(), fragment.order.getOrderId(), 1002);
    }
}
