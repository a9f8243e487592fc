/*
 * Sends the action URL of a single-picture notice to the adapter's message click listener when its
 * row is tapped.
 */
package com.quavibex.xqzg.adapter;

import android.view.View;

import com.quavibex.xqzg.model.SysMsgBean;

class MessageTitleClickListener implements View.OnClickListener {
    final SystemMessageAdapter adapter;
    final SysMsgBean bean;

    MessageTitleClickListener(SystemMessageAdapter adapter, SysMsgBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // The bean was captured at bind time, and the listener is read now, so a null listener
        // just drops the tap.
        if (adapter.messageClickListener != null) {
            adapter.messageClickListener.onMessageClick(bean.getActionUrl());
        }
    }
}
