/*
 * Sends the action URL of one compact entry in a picture-list notice to the adapter's message
 * click listener.
 */
package com.quavibex.xqzg.adapter;

import android.view.View;

import com.quavibex.xqzg.model.SysMsgBean;

class PicListClickListener implements View.OnClickListener {
    final SystemMessageAdapter adapter;
    final SysMsgBean bean;

    PicListClickListener(SystemMessageAdapter adapter, SysMsgBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // Each compact row has its own listener holding its own bean, so rows in one notice can
        // open different URLs.
        if (adapter.messageClickListener != null) {
            adapter.messageClickListener.onMessageClick(bean.getActionUrl());
        }
    }
}
