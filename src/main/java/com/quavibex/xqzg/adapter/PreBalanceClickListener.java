/*
 * Tap handler for pre-balance rows. It opens the order detail screen through Navigator with the
 * adapter's context, the entry's order id and 1002. Unlike OrderMessageClickListener, it opens the
 * screen whatever the id is.
 */
package com.quavibex.xqzg.adapter;

import android.view.View;

import com.quavibex.xqzg.model.PreBalanceDetailBean;
import com.quavibex.xqzg.utils.Navigator;

class PreBalanceClickListener implements View.OnClickListener {

    final PreBalanceAdapter adapter;
    final PreBalanceDetailBean.PreBalanceBean bean;

    PreBalanceClickListener(PreBalanceAdapter adapter, PreBalanceDetailBean.PreBalanceBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Navigator.openOrderDetail(adapter.context,bean.getOrderId(),1002);
    }
}
