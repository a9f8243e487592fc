/*
 * Sends the action URL of a system notice to the adapter's message click listener when the
 * notice's body text is tapped.
 */
package com.quavibex.xqzg.adapter;

import android.view.View;

import com.quavibex.xqzg.model.SysMsgBean;

class MessageLinkClickListener implements View.OnClickListener {
    final SystemMessageAdapter adapter;
    final SysMsgBean bean;

    MessageLinkClickListener(SystemMessageAdapter adapter, SysMsgBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // The listener is looked up only when tapped; with none set, the tap is ignored.
        if (adapter.messageClickListener != null) {
            adapter.messageClickListener.onMessageClick(bean.getActionUrl());
        }
    }
}
