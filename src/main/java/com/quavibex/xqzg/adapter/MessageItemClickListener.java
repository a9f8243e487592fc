/*
 * Sends the action URL of the system notice bound to a row to the adapter's message click listener
 * when the whole row is tapped.
 */
package com.quavibex.xqzg.adapter;

import android.view.View;

import com.quavibex.xqzg.model.SysMsgBean;

class MessageItemClickListener implements View.OnClickListener {
    final SystemMessageAdapter adapter;
    final SysMsgBean bean;

    MessageItemClickListener(SystemMessageAdapter adapter, SysMsgBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // The listener is checked at click time, so taps do nothing when none is set and still
        // work if one is set after binding.
        if (adapter.messageClickListener != null) {
            adapter.messageClickListener.onMessageClick(bean.getActionUrl());
        }
    }
}
